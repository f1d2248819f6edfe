package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.view.trainings.EduScreenState

/**
 * Shown when an exercise's instruction video could not be loaded: retry loads it again through
 * the TryAgainConfig, end session goes to the SecondaryButtonListener.
 */
class InstructionFailedDialog : DialogFragment() {

    /**
     * Both fields must be set through their setters before a button is tapped.
     */
    private lateinit var instructionDialogParams: EduScreenState.TryAgainConfig
    private lateinit var secondaryButtonListener: SecondaryButtonListener

    interface SecondaryButtonListener {
        fun onSecondaryButtonClicked()
    }

    fun setInstructionDialogParams(params: EduScreenState.TryAgainConfig) {
        this.instructionDialogParams = params
    }

    fun setSecondaryButtonListener(listener: SecondaryButtonListener) {
        this.secondaryButtonListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after the screen was made anew, the dialog has lost what its setters gave it: it
        // closes without making its dialog, which the restore would otherwise do before the removal.
        if (savedInstanceState != null) { showsDialog = false; dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = KaiaDialog.Builder(requireContext())
        val contentView = layoutInflater.inflate(R.layout.dialog_simple_text, null)
        contentView.findViewById<TextView>(ResourceIds.simple_text).text =
            resources.getString(R.string.exercise__body__alert__message__instruction_failed_to_load)
        val retryListener = DialogInterface.OnClickListener { _, _ ->
            this.dismiss()
            instructionDialogParams.onTryAgainListener()
        }
        val endSessionListener = DialogInterface.OnClickListener { _, _ ->
            this.dismiss()
            secondaryButtonListener.onSecondaryButtonClicked()
        }
        builder.setTitle(resources.getString(R.string.exercise__body__alert__title__instruction_failed_to_load))
        builder.setContentView(contentView)
        builder.setPrimaryButton(KaiaDialog.ButtonParams(true, resources.getString(R.string.generic__action__retry), retryListener, true, false))
        builder.setSecondaryButton(KaiaDialog.ButtonParams(true, resources.getString(R.string.exercise__body__alert__action__end_session), endSessionListener, true, false))
        builder.setCancelable(false)
        return builder.build()
    }
}
