package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.dorbeno.app.R
import com.dorbeno.app.view.trainings.EduScreenState

/**
 * Asks why the current exercise is skipped. Skip reports the chosen reason and whether the
 * exercise is skipped in the following rounds too; cancel returns to the exercise. The rounds
 * option is hidden in the last round.
 */
class SkipReasonDialog : DialogFragment() {

    /**
     * Must be set through setSkipDialog before the dialog is shown.
     */
    private lateinit var skipDialog: EduScreenState.SkipDialogConfig

    fun setSkipDialog(config: EduScreenState.SkipDialogConfig) {
        this.skipDialog = config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after the screen was made anew, the dialog has lost what its setters gave it: it
        // closes without making its dialog, which the restore would otherwise do before the removal.
        if (savedInstanceState != null) { showsDialog = false; dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = KaiaDialog.Builder(requireContext())
        val contentView = layoutInflater.inflate(R.layout.dialog_skip_reason, null)
        val reasons = contentView.findViewById<RadioGroup>(R.id.skip_reasons)
        val allRounds = contentView.findViewById<CheckBox>(R.id.skip_all_rounds)
        // skippable marks the last round, where no later round is left to skip.
        allRounds.visibility = if (skipDialog.skippable) View.GONE else View.VISIBLE

        val skipListener = DialogInterface.OnClickListener { _, _ ->
            this.dismiss()
            skipDialog.onSkipListener(reasonOf(reasons.checkedRadioButtonId), allRounds.isChecked)
        }
        val cancelListener = DialogInterface.OnClickListener { _, _ ->
            this.dismiss()
            skipDialog.onCancelListener()
        }
        builder.setTitle(resources.getString(R.string.exercise__body__alert__title__why_skip))
        builder.setContentView(contentView)
        builder.setPrimaryButton(KaiaDialog.ButtonParams(true, resources.getString(R.string.generic__action__skip), skipListener, true, false))
        builder.setSecondaryButton(KaiaDialog.ButtonParams(true, resources.getString(R.string.exercise__body__alert__action__continue_exercising), cancelListener, true, false))
        builder.setCancelable(false)
        return builder.build()
    }

    private fun reasonOf(checkedId: Int): String = when (checkedId) {
        R.id.skip_reason_pain -> REASON_PAIN
        R.id.skip_reason_too_difficult -> REASON_TOO_DIFFICULT
        else -> REASON_OTHER
    }

    companion object {
        const val REASON_PAIN = "pain"
        const val REASON_TOO_DIFFICULT = "too_difficult"
        const val REASON_OTHER = "other"
    }
}
