/*
 * Shows the reminders question and turns each answer into one call on the listener. "Allow" goes
 * to requestPermission, which either launches the system request registered at construction or
 * reads the current notification setting when no request is needed. That result and "Not now" both
 * end in onResult, which calls onGranted or onDenied and then dismisses the dialog.
 */
package dialogs

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.dorbeno.app.R
import com.dorbeno.app.view.dialogs.BaseDialog
import com.dorbeno.app.view.dialogs.KaiaDialog

/**
 * Asks whether reminders may be sent. "Allow" asks the system for the notification permission
 * (needed from Android 13 on; before that the app's notification setting decides), "Not now"
 * denies. The listener hears the outcome while the dialog is still attached; the dialog then
 * closes.
 */
class PermissionDialog : BaseDialog() {

    private var listener: ExtractJointsUseCase? = null

    /**
     * Registered when the fragment is constructed, because registerForActivityResult must be
     * called before the fragment is created. The callback passes the system's answer on to
     * onResult.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onResult(granted)
    }

    fun setListener(listener: ExtractJointsUseCase) {
        this.listener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): KaiaDialog {
        val contentView = View.inflate(requireContext(), R.layout.dialog_simple_text, null) as TextView
        contentView.setText(R.string.onboarding__notification_permission_dialog__label__message)
        isCancelable = false
        return KaiaDialog.Builder(requireContext())
            .setTitle(getString(R.string.onboarding__notification_permission_dialog__label__title))
            .setContentView(contentView)
            .setPrimaryButton(KaiaDialog.ButtonParams(
                text = getString(R.string.onboarding__notification_permission_dialog__action__allow),
                clickListener = DialogInterface.OnClickListener { _, _ -> requestPermission() }
            ))
            .setSecondaryButton(KaiaDialog.ButtonParams(
                text = getString(R.string.onboarding__notification_permission_dialog__action__not_now),
                clickListener = DialogInterface.OnClickListener { _, _ -> onResult(false) },
                dark = false
            ))
            .setCancelable(false)
            .build()
    }

    private fun requestPermission() {
        // The system request is launched only on Android 13 or later, and only while the
        // permission is missing. For example, on Android 12, or on 13 with the permission already
        // granted, the else branch answers at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Reports the app's current notification setting, so a user who turned notifications
            // off is reported as denied.
            onResult(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        }
    }

    private fun onResult(granted: Boolean) {
        // The listener runs before the dismissal, while requireContext still works. With a null
        // listener, only the dismissal happens.
        if (granted) listener?.onGranted() else listener?.onDenied()
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "PermissionDialog"
    }
}
