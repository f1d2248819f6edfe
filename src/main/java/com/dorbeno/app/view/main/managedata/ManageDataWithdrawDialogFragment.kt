/*
 * Shows a confirmation dialog for withdrawing consent to data processing. The dialog is built with
 * KaiaDialog from a simple text layout, with a title and two buttons, and is set as not
 * cancelable. The yes and cancel buttons each call the matching method on a listener the host
 * assigns.
 */
package com.dorbeno.app.view.main.managedata

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.view.dialogs.KaiaDialog

class ManageDataWithdrawDialogFragment : DialogFragment() {
    /**
     * This is a plain field, so a recreated fragment starts with it set to null. The buttons then
     * call nothing until the field is assigned again.
     */
    var listener: WithdrawDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with a null root, because the view is handed to the dialog builder instead of
        // being attached to a parent.
        val contentView = layoutInflater.inflate(
            R.layout.dialog_simple_text,
            null
        ).apply {
            findViewById<TextView>(
                ResourceIds.message
            ).text = resources.getString(R.string.settings__manage_data__message__withdraw_processing_dialog)
        }

        val dialogTile = resources.getString(R.string.settings__manage_data__title__withdraw_processing_dialog)
        val cancelText = resources.getString(R.string.generic__action__cancel)
        val confirmText = resources.getString(R.string.generic__action__yes)

        // The confirm button maps to onConfirm only. This class itself does nothing else when the
        // button is clicked.
        val primaryButtonAction =
            DialogInterface.OnClickListener { dialog, _ ->
                listener?.onConfirm()
            }

        val primaryButtonParams = KaiaDialog.ButtonParams(
            true,
            confirmText,
            primaryButtonAction,
            true,
            false
        )


        val cancelButtonAction = DialogInterface.OnClickListener { dialog, _ ->
            listener?.onCancel()
        }


        val cancelButtonParams = KaiaDialog.ButtonParams(
            true,
            cancelText,
            cancelButtonAction,
            true,
            false
        )


        return KaiaDialog.Builder(requireContext())
            .setTitle(dialogTile)
            .setContentView(contentView)
            .setPrimaryButton(primaryButtonParams)
            .setCancelButton(cancelButtonParams)
            .setCancelable(false)
            .build()
    }

    /**
     * Implemented by the host to react to the confirm and cancel buttons of this dialog.
     */
    interface WithdrawDialogListener {
        fun onConfirm()
        fun onCancel()
    }
}
