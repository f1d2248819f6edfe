/*
 * Shows a completion screen that colours the navigation and status bars, inflates its layout and
 * closes itself when the close button is tapped.
 */
package com.dorbeno.app.view.general

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dorbeno.app.R
import com.dorbeno.app.utils.CustomActivity
import kotlinx.android.synthetic.main.activity_kaia_basics_completed.*

class QuestionKaiaBasicsCompletedActivity : CustomActivity() {

    // region properties
    override val trackingName: String? = "checkup.kaia_basics.unlocked.checkup_complete"
    // endregion properties

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUpNavigationBar(ContextCompat.getColor(this, R.color.kaiaWhite))
        setUpStatusBar(ContextCompat.getColor(this, R.color.kaiaSky))

        this.setContentView(R.layout.activity_kaia_basics_completed)

        // Closing only finishes this activity and returns to whatever started it, and no result is
        // set.
        close_button.setOnClickListener {
            this.finish()
        }
    }

    // endregion lifecycle

}
