/*
 * Shows a coach's details in a dialog with an optional "schedule a call" button and an
 * always-present cancel button. newInstance packs the coach and the button flag into the fragment
 * arguments, and onCreateDialog reads them back to fill the CoachInfoView and build the dialog. A
 * schedule click is forwarded to the listener property, which callers assign after creating the
 * fragment, and then the dialog is dismissed.
 */
package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.model.Coach
import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.general.CoachInfoView

class CoachInfoDialogFragment() : DialogFragment() {

    /**
     * Not stored in the arguments, so a fragment recreated by the system starts with null here,
     * and a schedule click then only dismisses.
     */
    var listener: ScheduleCallListener? = null

    companion object {
        private const val COACH_KEY = "COACH"
        private const val HAS_SCHEDULE_BUTTON = "HAS_SCHEDULE_BUTTON"

        /**
         * The values go through the arguments Bundle because a recreated fragment is built with
         * the empty constructor and gets only its arguments back.
         */
        fun newInstance(
            coach: Coach,
            hasScheduleButton: Boolean
        ) = CoachInfoDialogFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putParcelable(COACH_KEY, coach)
                bundle.putBoolean(HAS_SCHEDULE_BUTTON, hasScheduleButton)
            }
        }
    }

    private fun onScheduleButtonClick(dialog: DialogInterface, btnIndex: Int) {
        listener?.onScheduleClick()
        dismiss()
    }

    private fun onCancelButtonClick(dialog: DialogInterface, btnIndex: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = layoutInflater.inflate(R.layout.dialog_coach_info, null)
        // With no arguments the safe call yields null, and that null is what the view receives.
        contentView.findViewById<CoachInfoView>(ResourceIds.coachInfo).coach = arguments?.getParcelable(COACH_KEY)

        val hasScheduleButton = arguments?.getBoolean(HAS_SCHEDULE_BUTTON).isTrue()
        val builder = KaiaDialog.Builder(requireContext())
        // Only the primary button is conditional; with the flag false the dialog offers just
        // cancel.
        if (hasScheduleButton) {
            builder.setPrimaryButton(
                KaiaDialog.ButtonParams(
                    text = getString(R.string.coach__action__schedule_a_call),
                    clickListener = DialogInterface.OnClickListener { dialog, btnIndex ->
                        onScheduleButtonClick(dialog, btnIndex)
                    },
                    startDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.coach_schedule_call)
                )
            )
        }

        builder.setCancelButton(
            KaiaDialog.ButtonParams(
                text = getString(R.string.generic__action__cancel),
                clickListener = DialogInterface.OnClickListener { dialog, btnIndex ->
                    onCancelButtonClick(dialog, btnIndex)
                }
            )
        )
        builder.setContentView(contentView)
        // Back press or an outside touch also closes the dialog, and neither path reaches the
        // listener.
        isCancelable = true
        return builder.build()
    }

    interface ScheduleCallListener {
        fun onScheduleClick()
    }
}
