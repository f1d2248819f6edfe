/*
 * Decides whether to warn a corporate pro user that their subscription is about to expire, and
 * shows CorporateExpiryDialog if so. createResult falls back to the base result unless the current
 * user is pro and has a subscription with both an expiry date and a corporate id. It then checks a
 * fixed corporate name on GlobalContext's user, how near expiry is, and how long ago the last
 * dialog was shown. The action shows the dialog only for a CorporateExpiringResult.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.CorporateExpiryDialog

class CorporateExpiryTask<CP : UpdateContext, AP : ActionContext> :
    BaseUpdateTaskFactory<CP, AP>() {

    override fun createResult(params: CP): UpdateResult {
        val user = params.currentUser ?: return super.createResult(params)
        if (user.state?.isPro != true) return super.createResult(params)
        val proSubscription = user.state?.proSubscription ?: return super.createResult(params)
        proSubscription.expiresAt ?: return super.createResult(params)
        user.state?.proSubscription?.corporateId ?: return super.createResult(params)
        // Holds milliseconds from now until expiry, which is negative once the date has passed,
        // and is handed to Utils.isWithinDays.
        val daysUntilExpiry = proSubscription.expiresAt!!.time - System.currentTimeMillis()
        // Milliseconds since params.lastDialogTime; the condition below requires this not to be
        // within 2 days.
        val daysSinceLastDialog = System.currentTimeMillis() - params.lastDialogTime
        // The name and expiry checks read GlobalContext.userLiveData, not params.currentUser.
        if (GlobalContext.userLiveData.value?.state?.proSubscription?.corporateName == "huk"
            && GlobalContext.userLiveData.value?.state?.proSubscription?.expiresAt != null
            && Utils.isWithinDays(daysUntilExpiry, 14)
            && !Utils.isWithinDays(daysSinceLastDialog, 2)
        ) {
            return CorporateExpiringResult()
        } else return super.createResult(params)
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                if (result is CorporateExpiringResult) {
                    // The dialog goes through showDialog, so it is shown in the activity's
                    // blocking form.
                    showDialog(CorporateExpiryDialog())
                }
            }
        }
    }


    class CorporateExpiringResult() : UpdateResult()
}
