/*
 * Shows WelcomeProActivity when the current user is pro, params.user is explicitly not pro, and
 * the subscription is not tied to the user's customer corporate. The action starts that screen as
 * a blocking activity.
 */
package com.dorbeno.app.manager.userUpdateTask

import android.content.Intent
import com.dorbeno.app.view.general.WelcomeProActivity

class WelcomeProTask<CP, AP>: BaseUpdateTaskFactory<CP, AP>() where CP: UpdateContext, AP: ActionContext {
    override fun createResult(params: CP): UpdateResult {
        val user = params.currentUser ?: return super.createResult(params)
        if (!user.state.isPro) return super.createResult(params)

        // True only when params.user and its state exist and isPro is false; a null params.user
        // gives false, so no welcome is shown.
        val currentlyPro = params.user?.state?.isPro == false
        // The subscription's corporateId must equal user.corporate's id and that corporate must be
        // a customer; a null corporate makes the customer check false.
        val isCorporate = user.state.proSubscription?.corporateId == user.corporate?.id && user.corporate?.isCustomer == true
        if (!isCorporate && currentlyPro) return ProWelcomeRequiredResult()
        return super.createResult(params)
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                if (result is ProWelcomeRequiredResult) {
                    startIntent(Intent(params.activity, WelcomeProActivity::class.java))
                }
            }
        }
    }

    class ProWelcomeRequiredResult : UpdateResult()
}
