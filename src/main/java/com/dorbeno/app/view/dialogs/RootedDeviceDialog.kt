/*
 * Shows a non-cancelable notice with one acknowledge button; pressing it sets an empty fragment
 * result under RESULT_KEY and dismisses the dialog. show adds the dialog with that key as its tag
 * and registers a listener on the activity's fragment manager, tied to the activity's lifecycle,
 * which runs onAcknowledge when the result arrives.
 */
package com.dorbeno.app.view.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.core.os.bundleOf
import com.dorbeno.app.R
import com.dorbeno.app.utils.CustomActivity

class RootedDeviceDialog : CustomDialog() {
    companion object {
        const val RESULT_KEY = "rooted_device_dialog"

        fun show(activity: CustomActivity, onAcknowledge: () -> Unit) {
            RootedDeviceDialog().show(activity.supportFragmentManager, RESULT_KEY)
            // A later call with the same key replaces this listener, so only the newest
            // onAcknowledge runs.
            activity.supportFragmentManager.setFragmentResultListener(RESULT_KEY, activity) { _, _ ->
                onAcknowledge()
            }
        }
    }

    private fun onAcknowledgeClicked(dialog: RootedDeviceDialog, di: DialogInterface, i: Int) {
        // The result is set before dismissing, while the dialog is still attached to its fragment
        // manager; the bundle carries no data.
        dialog.setFragmentResult(RESULT_KEY, bundleOf())
        dialog.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(bundle: Bundle?): KaiaDialog {
        val builder = KaiaDialog.Builder(requireContext())
            .setTitle(getString(R.string.generic__alert__title__rooted_device))
        val contentView = View.inflate(requireContext(), R.layout.dialog_simple_text, null) as TextView
        contentView.setText(R.string.generic__alert__message__rooted_device)
        builder.setContentView(contentView)

        return builder.setSecondaryButton(KaiaDialog.ButtonParams(
            text = getString(R.string.generic__action__acknowledge),
            startDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.generic_checkmark),
            clickListener = DialogInterface.OnClickListener { di, i ->
                onAcknowledgeClicked(this, di, i)
            }
        )).setCancelable(false).build()
    }
}
