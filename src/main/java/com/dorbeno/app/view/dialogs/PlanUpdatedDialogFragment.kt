/*
 * Tells the user their plan was updated, showing the coach's photo and name and offering to
 * schedule a session or cancel. newInstance stores the coach in the arguments. onCreateDialog
 * requires that coach and picks up the listener from the parent fragment. The schedule button, the
 * cancel button and a system cancel all report to that listener. Analytics record the screen on
 * every resume and record a "not selected" choice when the dialog is cancelled by back press or an
 * outside touch.
 */
package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import com.bumptech.glide.Glide
import com.dorbeno.app.R
import com.dorbeno.app.model.Coach
import com.dorbeno.app.utils.Events

/**
 * This dialog tells users that their plan has been updated.
 */
class PlanUpdatedDialogFragment() : DialogFragment() {

    /**
     * Screen name sent to analytics in onResume.
     */
    private val screenName = "coach.scheduling.therapy_schedule"
    /**
     * Set only in onCreateDialog from the parent fragment. If the parent does not implement the
     * interface, or there is no parent fragment, it stays null and the buttons just dismiss.
     */
    var listener: PlanUpdatedListener? = null
        private set

    companion object {
        private const val COACH_KEY = "COACH"

        fun newInstance(
            coach: Coach
        ) = PlanUpdatedDialogFragment().apply {
            arguments = Bundle().also { bundle ->
                bundle.putParcelable(COACH_KEY, coach)
            }
        }
    }

    private fun onScheduleButtonClick(dialog: DialogInterface, btnIndex: Int) {
        listener?.onScheduleSession()
        dismiss()
    }

    private fun onCancelButtonClick(dialog: DialogInterface, btnIndex: Int) {
        listener?.onCancelled()
        dismiss()
    }

    /**
     * Runs for back press or an outside touch, not for the cancel button, which calls dismiss().
     * Each path therefore reports onCancelled once, and only this path sends the tracking event.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Events.trackCoachSchedulingTherapyScheduleScreenSelection(false)
        listener?.onCancelled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        listener = parentFragment as? PlanUpdatedListener
        val contentView = layoutInflater.inflate(R.layout.dialog_coach_plan_updated, null)
        // A dialog created without a coach in its arguments fails here with
        // IllegalArgumentException rather than showing empty content.
        val coach = arguments?.getParcelable<Coach>(COACH_KEY) ?: throw java.lang.IllegalArgumentException(
            "The dialog should be created with coach object"
        )
        val imageView = contentView.findViewById<ImageView>(ResourceIds.imageview_coach)
        // The Glide request is tied to the image view, which receives the photo cropped to a
        // circle.
        Glide.with(imageView).load(coach.imageUrl).circleCrop().into(imageView)
        // The coach's name fills the placeholder in the formatted message.
        contentView.findViewById<TextView>(ResourceIds.textview_coach_description).text = getString(
            R.string.schedule__alert__message__customize_your_plan_with_coach,
            coach.name
        )

        val builder = KaiaDialog.Builder(requireContext())
        builder.setPrimaryButton(
            KaiaDialog.ButtonParams(
                text = getString(R.string.schedule__alert__action__schedule_a_session),
                clickListener = DialogInterface.OnClickListener { dialog, btnIndex ->
                    onScheduleButtonClick(dialog, btnIndex)
                }
            )
        )

        builder.setCancelButton(
            KaiaDialog.ButtonParams(
                text = getString(R.string.generic__action__cancel),
                clickListener = DialogInterface.OnClickListener { dialog, btnIndex ->
                    onCancelButtonClick(dialog, btnIndex)
                }
            )
        )
        builder.setContentView(contentView)
        isCancelable = true
        return builder.build()
    }

    interface PlanUpdatedListener {
        fun onScheduleSession()
        fun onCancelled()
    }

    /**
     * Tracked on every resume, so coming back to the dialog from the background counts as another
     * view.
     */
    override fun onResume() {
        super.onResume()
        Events.trackScreen(screenName)
    }
}
