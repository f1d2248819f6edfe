/*
 * Asks the user to confirm ending a training session, shown as a KaiaDialog inside a
 * DialogFragment. The caller must call both setCancelDialogParams and setCancelButtonListener
 * before the dialog is created, because the button handlers read those lateinit fields. Ending the
 * session dismisses the dialog and then calls onCancel. Continuing dismisses it and then calls the
 * config's onDismissListener.
 */
package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.view.trainings.EduScreenState

class CancelConfirmDialog : DialogFragment() {

    private lateinit var cancelDialogParams: EduScreenState.DismissConfig
    private lateinit var cancelButtonListener: CancelButtonListener

    /**
     * Callback for the end-session button, called after dismiss has been requested.
     */
    interface CancelButtonListener {
        fun onCancel()
    }

    fun setCancelDialogParams(cancelDialogParameters: EduScreenState.DismissConfig) {
        this.cancelDialogParams = cancelDialogParameters
    }
    fun setCancelButtonListener(cancelListener: CancelButtonListener) {
        this.cancelButtonListener = cancelListener
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after the screen was made anew, the dialog has lost what its setters gave it: it
        // closes without making its dialog, which the restore would otherwise do before the removal.
        if (savedInstanceState != null) { showsDialog = false; dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val context = requireContext()
        val builder = KaiaDialog.Builder(context)
        val contentView = layoutInflater.inflate(R.layout.dialog_simple_text, null)
        val text: TextView = contentView.findViewById(ResourceIds.simple_text)
        text.text = resources.getString(R.string.exercise__body__alert__message__you_will_be_able_to_start_again)
        val title = resources.getString(R.string.exercise__body__alert__title__are_you_sure_to_cancel_training)
        val continueActionText = resources.getString(R.string.exercise__body__alert__action__continue_exercising)
        val endSessionActionText = resources.getString(R.string.exercise__body__alert__action__end_session)
        // Dismisses before notifying, so the listener runs with the dialog already being removed.
        val endSessionListener = DialogInterface.OnClickListener { _, _ ->
            this.dismiss()
            cancelButtonListener.onCancel()
        }
        // End session goes in the primary slot and continue in the secondary; both pass dark =
        // false, so KaiaDialog gives them the bordered light background rather than solid dark.
        val firstButtonParams = KaiaDialog.ButtonParams(true, endSessionActionText, endSessionListener, true, false)
        val continueListener = DialogInterface.OnClickListener { _, _ ->
            this.dismiss()
            cancelDialogParams.onDismissListener()
        }
        val continueButtonParams = KaiaDialog.ButtonParams(true, continueActionText, continueListener, true, false)
        builder.setTitle(title)
        builder.setContentView(contentView)
        builder.setPrimaryButton(firstButtonParams)
        builder.setSecondaryButton(continueButtonParams)
        // Not cancelable, so back presses and outside taps do nothing; only the two buttons close
        // it.
        builder.setCancelable(false)
        return builder.build()
    }
}
