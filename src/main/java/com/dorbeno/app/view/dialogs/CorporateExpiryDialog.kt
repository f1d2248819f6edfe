package com.dorbeno.app.view.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import java.text.DateFormat

/**
 * Tells a corporate user that their Pro access ends soon, with the day it ends. The time it was
 * shown is kept, so the update task shows it again no sooner than two days later.
 */
class CorporateExpiryDialog : BaseDialog() {

    companion object {
        fun getLastShownTime(): Long = AppPreferences.subscriptionExpiryDialogShownAt
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        AppPreferences.setSubscriptionExpiryDialogShown()
        val expiresAt = GlobalContext.userLiveData.value?.state?.proSubscription?.expiresAt
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.subscription__label__expirable_pro_status_desc,
                expiresAt?.let { DateFormat.getDateInstance(DateFormat.LONG).format(it) }.orEmpty()))
            .setPositiveButton(R.string.generic__action__ok, null)
            .create()
    }
}
