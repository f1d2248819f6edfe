/*
 * newInstance puts the calling screen in the fragment arguments. onCreateDialog builds the dialog
 * from the shared simple-text layout, with a title, the locked message and one OK button that
 * dismisses it.
 */
package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import com.dorbeno.app.R

/**
 * Tells the patient that the therapy week's checkup opens once the basics week is completed.
 */
class KaiaBasicsLockedDialog : DialogFragment() {

    companion object {
        fun newInstance(fromDayScreen: Boolean) = KaiaBasicsLockedDialog().apply {
            // Arguments, unlike constructor values, are restored when the fragment is recreated,
            // so the flag survives a configuration change.
            arguments = Bundle().apply { putBoolean("FROM_DAY_SCREEN", fromDayScreen) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = layoutInflater.inflate(R.layout.dialog_simple_text, null)
        // The layout's single text view carries the message, and the title goes to the builder.
        contentView.findViewById<TextView>(ResourceIds.simple_text).text =
            resources.getString(R.string.kaia_basics__alert__message__locked)
        val okListener = DialogInterface.OnClickListener { _, _ -> dismiss() }
        return KaiaDialog.Builder(requireContext())
            .setTitle(resources.getString(R.string.kaia_basics__alert__title__locked))
            .setContentView(contentView)
            .setPrimaryButton(KaiaDialog.ButtonParams(true, resources.getString(R.string.generic__action__ok), okListener, true, false))
            .build()
    }
}
