package com.dorbeno.app.view.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.Utils

/**
 * Tells the user that the access paid by their corporate ends soon, with the end date. Each
 * creation records the time it was shown, which CorporateExpiryTask reads to wait two days before
 * showing it again.
 */
class CorporateExpiryDialog : BaseDialog() {

    companion object {
        fun getLastShownTime(): Long = AppPreferences.subscriptionExpiryDialogShownAt
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): KaiaDialog {
        AppPreferences.setSubscriptionExpiryDialogShown()
        val expiresAt = GlobalContext.userLiveData.value?.state?.proSubscription?.expiresAt
        val contentView = View.inflate(requireContext(), R.layout.dialog_simple_text, null) as TextView
        contentView.text = getString(
            R.string.subscription__alert__message__corporate_access_expires,
            expiresAt?.let { Utils.formatLongDate(it) } ?: ""
        )
        return KaiaDialog.Builder(requireContext())
            .setTitle(getString(R.string.subscription__alert__title__corporate_access_expires))
            .setContentView(contentView)
            .setPrimaryButton(KaiaDialog.ButtonParams(
                text = getString(R.string.generic__action__ok),
                clickListener = DialogInterface.OnClickListener { _, _ -> dismissAllowingStateLoss() }
            ))
            .build()
    }
}
