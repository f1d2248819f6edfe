/*
 * Shows a doctor visit alert whose title, message and checkbox label depend on a status string.
 * The status comes from the fragment arguments set by newInstance; when those lack it, it comes
 * from the user published in GlobalContext.userLiveData. The submit button stays disabled until
 * the checkbox is checked, then calls completeDoctorVisit and closes on success. A null or
 * unrecognised status closes the dialog at once, and the close button dismisses it without any API
 * call. Views are found through rootView, which is filled by inflateView from CustomDialog.
 */
package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.ApiCallback.NetworkState
import com.dorbeno.app.model.User
import com.dorbeno.app.view.general.BottomButtonView

/**
 * A dialog that is presented to the patient when there are visit doctor alerts, which is part
 * of the user state that can be obtained from the API.
 */

class VisitDoctorDialog : CustomDialog() {


    companion object {
        /**
         * Stores the status under DOCTOR_VISIT_STATUS, the key onCreateDialog reads back; because
         * the parameter is non-null, dialogs made here take the arguments path and do not observe
         * the user.
         */
        fun newInstance(doctorVisitStatus: String): VisitDoctorDialog {
            val visitDoctorDialog = VisitDoctorDialog()
            val args = Bundle()
            args.putString("DOCTOR_VISIT_STATUS", doctorVisitStatus)
            visitDoctorDialog.arguments = args
            return visitDoctorDialog
        }

        /**
         * Returns the stored preference as is; no conversion happens here.
         */
        fun getLastSyncTime(): Long {
            return AppPreferences.visitDoctorDialogShownAt
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {


        // Runs before every rootView lookup below.
        inflateView(R.layout.dialog_visit_doctor)

        // If we received the doctor visit status we apply it, if not we obtain and observe the user
        var isDoctorVisitUiApplied = false
        arguments?. let { args: Bundle ->
            val doctorVisitStatus = args.getString("DOCTOR_VISIT_STATUS")
            doctorVisitStatus?. let { status: String ->
                applyDoctorVisitStatus(status)
                isDoctorVisitUiApplied = true
            }
        }
        // Reached when the arguments are absent or hold no status string.
        if(!isDoctorVisitUiApplied) {
            // The fragment is the lifecycle owner, so updates stop when it is destroyed; each
            // emitted user applies the status again, and a null user is ignored.
            GlobalContext.userLiveData.observe(this) { user: User? ->
                this.onUserLoaded(user)
            }
        }

        // Set listeners and actions
        val confirmCheckBox: CheckBox = rootView.findViewById(ResourceIds.confirm_checkbox)
        confirmCheckBox.setOnCheckedChangeListener { button: CompoundButton, checked: Boolean -> this.onConfirmCheckedChanged(button, checked) }

        // Set default UI state
        val submitButton: BottomButtonView = rootView.findViewById(ResourceIds.submit_button)
        // Starts disabled; from here on, its enabled state follows the checkbox.
        submitButton.setEnabled(false)
        submitButton.setOnClickListener { view: View -> this.onSubmitClick(view) }

        val closeButton: ImageButton = rootView.findViewById(ResourceIds.close_button)
        closeButton.setOnClickListener { view: View -> this.onCloseClick(view) }

        // Back presses and outside taps don't close it; only the close button, a successful
        // submit, or a missing or unknown status do.
        isCancelable = false

        // Runs each time onCreateDialog does, including when the fragment is recreated.
        AppPreferences.setVisitDoctorDialogShown()

        // A plain AlertDialog wraps the inflated view; the layout supplies its own title and
        // buttons, so none are set on the builder.
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(rootView)
        return builder.create()
    }

    /**
     * A null user leaves the UI unchanged, while a user whose status is null closes the dialog
     * through applyDoctorVisitStatus.
     */
    private fun onUserLoaded(user: User?) {
        user?. let {
            applyDoctorVisitStatus(it.state.doctorVisitStatus)
        }
    }


    /**
     * Checked enables submit and unchecked disables it again, so the user must confirm before
     * submitting.
     */
    private fun onConfirmCheckedChanged(button: CompoundButton, checked: Boolean) {
        val submitButton: BottomButtonView = rootView.findViewById(ResourceIds.submit_button)
        submitButton.setEnabled(checked)
    }

    private fun onSubmitClick(view: View) {
        val submitButton: BottomButtonView = rootView.findViewById(ResourceIds.submit_button)
        submitButton.loading = true
        // Submit completes the doctor visit. The dialog closes only on OK or NO_CONTENT, and the callback
        // returns true only then. Any other state clears the loading indicator and leaves the
        // dialog open, so the user can tap again.
        GlobalContext.kaiaApi.completeDoctorVisit { state: NetworkState ->
            submitButton.loading = false
            if(state == NetworkState.OK || state == NetworkState.NO_CONTENT) {
                dismiss()
                return@completeDoctorVisit true
            }
            return@completeDoctorVisit false
        }
    }

    /**
     * Closes without calling completeDoctorVisit.
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Each known status sets the same three views from its own set of strings. Matching is exact
     * and case-sensitive: "recommend" selects the recommend strings, while "Recommend" falls to
     * else and dismisses. Adding a status means adding a branch here with its resources.
     */
    private fun applyDoctorVisitStatus(doctorVisitStatus: String?) {
        if (doctorVisitStatus == null) {
            this.dismiss()
            return
        }

        when (doctorVisitStatus) {
            "required" -> {
                val titleText: TextView = rootView.findViewById(ResourceIds.title_text)
                titleText.setText(resources.getText(R.string.visit_doctor__label__title__required))
                val messageText: TextView = rootView.findViewById(ResourceIds.message_text)
                messageText.setText(resources.getText(R.string.visit_doctor__label__message__required))
                val confirmCheckBox: CheckBox = rootView.findViewById(ResourceIds.confirm_checkbox)
                confirmCheckBox.setText(resources.getText(R.string.visit_doctor__label__confirm__required))
            }

            "required-initially" -> {
                val titleText: TextView = rootView.findViewById(ResourceIds.title_text)
                titleText.setText(resources.getText(R.string.visit_doctor__label__title__required_initially))
                val messageText: TextView = rootView.findViewById(ResourceIds.message_text)
                messageText.setText(resources.getText(R.string.visit_doctor__label__message__required_initially))
                val confirmCheckBox: CheckBox = rootView.findViewById(ResourceIds.confirm_checkbox)
                confirmCheckBox.setText(resources.getText(R.string.visit_doctor__label__confirm__required_initially))
            }

            "recommend-specialist" -> {
                val titleText: TextView = rootView.findViewById(ResourceIds.title_text)
                titleText.setText(resources.getText(R.string.visit_doctor__label__title__recommend_specialist))
                val messageText: TextView = rootView.findViewById(ResourceIds.message_text)
                messageText.setText(resources.getText(R.string.visit_doctor__label__message__recommend_specialist))
                val confirmCheckBox: CheckBox = rootView.findViewById(ResourceIds.confirm_checkbox)
                confirmCheckBox.setText(resources.getText(R.string.visit_doctor__label__confirm__recommend_specialist))
            }

            "recommend" -> {
                val titleText: TextView = rootView.findViewById(ResourceIds.title_text)
                titleText.setText(resources.getText(R.string.visit_doctor__label__title__recommend))
                val messageText: TextView = rootView.findViewById(ResourceIds.message_text)
                messageText.setText(resources.getText(R.string.visit_doctor__label__message__recommend))
                val confirmCheckBox: CheckBox = rootView.findViewById(ResourceIds.confirm_checkbox)
                confirmCheckBox.setText(resources.getText(R.string.visit_doctor__label__confirm__recommend))
            }

            "required-specialist" -> {
                val titleText: TextView = rootView.findViewById(ResourceIds.title_text)
                titleText.setText(resources.getText(R.string.visit_doctor__label__title__required_specialist))
                val messageText: TextView = rootView.findViewById(ResourceIds.message_text)
                messageText.setText(resources.getText(R.string.visit_doctor__label__message__required_specialist))
                val confirmCheckBox: CheckBox = rootView.findViewById(ResourceIds.confirm_checkbox)
                confirmCheckBox.setText(resources.getText(R.string.visit_doctor__label__confirm__required_specialist))
            }

            else -> this.dismiss()
        }
    }


}
