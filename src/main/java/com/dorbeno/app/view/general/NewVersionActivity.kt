/*
 * A screen telling the user that a newer app version is available. It sets a white status bar,
 * shows its layout and title, and opens the app's store listing when the update button is tapped.
 */
package com.dorbeno.app.view.general

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.Utils
import app.resources.ResourceIds

class NewVersionActivity : CustomActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setContentView(R.layout.activity_new_version)
        title = resources.getString(R.string.new_version__label__title__new_version_available)
        findViewById<BottomButtonView>(ResourceIds.update_button).setOnClickListener {
            Utils.openStoreListing(this)
        }
    }
}
