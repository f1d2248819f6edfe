/*
 * Blocks users who are not pro. Pro users fall through to the base result. A user whose first
 * subscription has a fixed corporate name gets a verification result, and everyone else gets a
 * not-pro block. The action maps each result to an activity intent and starts it as a blocking
 * activity.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.utils.isTrue
import com.dorbeno.app.view.general.signup.NotProBlockingActivity
import com.dorbeno.app.view.pro.HukCorporateVerificationActivity

class CorporateVerificationTask<CP, AP> : BaseUpdateTaskFactory<CP, AP>()
    where CP : UpdateContext,
          AP : ActionContext
{
    override fun createResult(params: CP): UpdateResult {
        return if (params.currentUser?.state?.isPro.isTrue()) {
            super.createResult(params)
        } else if (params.currentUser?.subscriptions?.firstOrNull()?.corporateName == "huk") {
            CorporateVerificationRequiredResult()
        } else {
            // isUserMissing is true when params.user, which is checked separately from
            // currentUser, is null; the flag is passed on to NotProBlockingActivity.
            NotProBlockedResult(params.user == null)
        }
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                val intent = when(result) {
                    is NotProBlockedResult -> {
                        NotProBlockingActivity.createIntent(params.activity,
                            result.isUserMissing)
                    }
                    is CorporateVerificationRequiredResult -> {
                        HukCorporateVerificationActivity.createIntent(params.activity)
                    }
                    else -> return
                }
                startIntent(intent)
            }
        }
    }

    class NotProBlockedResult(val isUserMissing: Boolean) : UpdateResult()

    class CorporateVerificationRequiredResult() : UpdateResult()
}
