/*
 * Activity whose whole content is an empty, screen-filling FrameLayout with the id
 * fragment_container, for a fragment to be placed into. Its default error handling shows a
 * general-problem ErrorDialog whatever message is passed.
 */
package com.dorbeno.app.utils

import android.os.Bundle
import android.widget.FrameLayout
import com.dorbeno.app.R
import com.dorbeno.app.view.dialogs.ErrorDialog

class SingleFragmentActivity : HiltCustomActivity() {
    override fun showDefaultError(message: String?, proceedAction: (() -> Unit)?) {
        ErrorDialog().apply {
            setErrorType(ErrorDialog.Companion.ErrorType.GENERAL_PROBLEM)
            showDialog(supportFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = FrameLayout(this)
        layout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Fragment transactions place fragments here by this id.
        layout.id = R.id.fragment_container
        setContentView(layout)
    }
}
