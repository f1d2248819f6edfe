/*
 * Builds a dialog that cannot be cancelled, with a title, a text message and a single continue
 * button. A listener given through setListener before the click receives onConfirmed, and then the
 * dialog dismisses itself. With no listener set, the button only closes the dialog.
 */
package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.dorbeno.app.R
import com.dorbeno.app.view.dialogs.BaseDialog
import com.dorbeno.app.view.dialogs.KaiaDialog

/**
 * Explains why the app wants to send reminders before the system is asked for the permission.
 * Its only button tells the listener and closes the dialog.
 */
class NotificationPrimerDialog : BaseDialog() {

    /**
     * Held only in this instance's field, so it is null until setListener runs and is not restored
     * if the system recreates the dialog.
     */
    private var listener: NotificationPrimerDialogListener? = null

    fun setListener(listener: NotificationPrimerDialogListener) {
        this.listener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): KaiaDialog {
        val contentView = View.inflate(requireContext(), R.layout.dialog_simple_text, null) as TextView
        contentView.setText(R.string.onboarding__notification_primer_dialog__label__message)
        // Set on the fragment as well as on the builder below, so neither back nor a tap outside
        // can close the dialog; only the button does.
        isCancelable = false
        return KaiaDialog.Builder(requireContext())
            .setTitle(getString(R.string.onboarding__notification_primer_dialog__label__title))
            .setContentView(contentView)
            .setPrimaryButton(KaiaDialog.ButtonParams(
                text = getString(R.string.generic__action__continue),
                clickListener = DialogInterface.OnClickListener { _, _ ->
                    listener?.onConfirmed()
                    // Lets the click close the dialog even after the host has saved its state,
                    // where dismiss would throw.
                    dismissAllowingStateLoss()
                }
            ))
            .setCancelable(false)
            .build()
    }

    companion object {
        private const val TAG = "NotificationPrimerDialog"
    }
}
