/*
 * Shows a non-cancelable dialog with a coach booking. The booking data is read from the fragment
 * arguments and handed to the view model. The dialog then draws whatever the view model emits:
 * booking details, session type, a status note, or a close event. observeViewModel runs in
 * onCreate, so the view model exists before onCreateDialog inflates the layout and calls init. The
 * book button only forwards to the hosting context, when that context implements
 * CoachBookingListener.
 */
package app.coach.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds
import com.bumptech.glide.Glide
import com.dorbeno.app.R
import com.dorbeno.app.utils.ensureArguments
import com.dorbeno.app.view.dialogs.CustomDialog
import com.dorbeno.app.view.dialogs.coachbooking.CoachBookingViewModel
import com.dorbeno.app.view.main.coach.schedule.CoachBookingData
import com.dorbeno.app.view.questions.QuestionButton

class CoachBookingDialog : CustomDialog() {
    /**
     * Implemented by the host context. onAttach picks it up so the book button can report a
     * booking request.
     */
    interface CoachBookingListener {
        fun onBookingRequested()
    }

    private lateinit var viewModel: CoachBookingViewModel

    /**
     * Stays null when the host does not implement the interface, and then clicks on the book
     * button do nothing.
     */
    private var listener: CoachBookingListener? = null

    /**
     * Sets the left compound drawable and the label from the same session type. Both when blocks
     * cover CALL and CHAT exhaustively, so adding an enum value fails to compile here.
     */
    private fun updateSessionType(sessionType: CoachBookingViewModel.CoachSessionType) {
        rootView.findViewById<TextView>(ResourceIds.sessionType).setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(
                when (sessionType) {
                    CoachBookingViewModel.CoachSessionType.CALL -> R.drawable.coach_booking_call
                    CoachBookingViewModel.CoachSessionType.CHAT -> R.drawable.coach_booking_chat
                },
                null
            ),
            null,
            null,
            null
        )

        rootView.findViewById<TextView>(ResourceIds.sessionType).text = getString(
            when (sessionType) {
                CoachBookingViewModel.CoachSessionType.CALL -> R.string.coach__label__call
                CoachBookingViewModel.CoachSessionType.CHAT -> R.string.coach__label__chat
            }
        )
    }

    /**
     * Makes the title and message visible and fills in the message. Nothing in this class hides
     * them again.
     */
    private fun showStatusMessage(message: String) {
        rootView.findViewById<TextView>(ResourceIds.statusMessageTitle).visibility = View.VISIBLE
        rootView.findViewById<TextView>(ResourceIds.statusMessage).visibility = View.VISIBLE
        rootView.findViewById<TextView>(ResourceIds.statusMessage).text = message
    }

    private fun bindBookingData(bookingData: CoachBookingData) {
        rootView.findViewById<TextView>(ResourceIds.sessionTitle).text =
            getString(R.string.coach__label__coaching_session_with, bookingData.coach.name)

        // Glide is bound to the image view itself. circleCrop renders the coach photo as a circle.
        Glide
            .with(rootView.findViewById<ImageView>(ResourceIds.coachImage))
            .load(bookingData.coach.imageUrl)
            .circleCrop()
            .into(rootView.findViewById<ImageView>(ResourceIds.coachImage))

        rootView.findViewById<TextView>(ResourceIds.dateText).text = bookingData.date
        rootView.findViewById<TextView>(ResourceIds.timeText).text = bookingData.time

        // The lambda reads listener at click time, so it uses whatever onAttach stored.
        rootView.findViewById<QuestionButton>(ResourceIds.bookButton)
            .setOnClickListener { listener?.onBookingRequested() }
    }

    private fun observeViewModel() {
        viewModel = createViewModel(CoachBookingViewModel::class.java)

        // This is null if no arguments were set; newInstance supplies the parcelable under this
        // key.
        viewModel.bookingData = arguments?.getParcelable(EXTRA_COACH_BOOKING_DATA)

        viewModel.closeEvent.observe(this) { dismissAndNavigate() }
        viewModel.bookingLiveData.observe(this) { bindBookingData(it) }
        viewModel.sessionTypeLiveData.observe(this) { updateSessionType(it) }
        viewModel.noteLiveData.observe(this) { showStatusMessage(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the context does not implement the listener.
        listener = context as? CoachBookingListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must happen before onCreateDialog, which uses the lateinit viewModel and would
        // otherwise throw.
        observeViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        inflateView(R.layout.dialog_coach_booking)

        // init is called after inflateView, so rootView exists for the bind methods the observers
        // call.
        viewModel.init()

        return AlertDialog.Builder(requireContext()).apply {
            setView(rootView)
        }.create()
    }

    companion object {
        private const val EXTRA_COACH_BOOKING_DATA = "COACH_BOOKING_DATA"

        /**
         * Stores the booking under the argument key and disables cancel by back press or outside
         * touch. It also registers the given dismiss listener.
         */
        fun newInstance(
            coachBookingData: CoachBookingData,
            dismissListener: DialogInterface.OnDismissListener
        ) = CoachBookingDialog()
            .apply { ensureArguments().putParcelable(EXTRA_COACH_BOOKING_DATA, coachBookingData) }
            .apply { isCancelable = false }
            .apply { addDismissListener(dismissListener) }
    }
}
