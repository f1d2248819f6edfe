/*
 * Sends a current user who has no acceptedDataProtectionAt to UpdatedTermsActivity. The action
 * starts that screen as a blocking activity, and only for a DataProtectionRequiredResult.
 */
package com.dorbeno.app.manager.userUpdateTask

import android.content.Intent
import com.dorbeno.app.view.general.UpdatedTermsActivity

class DataProtectionTask<CP, AP> : BaseUpdateTaskFactory<CP, AP>() where CP : UpdateContext,
                                                                        AP : ActionContext {
    override fun createResult(params: CP): UpdateResult {
        val user = params.currentUser
        // All three must hold. When notifications are disabled in the context, the screen is
        // skipped even though acceptance is missing, and a null current user also skips it.
        return if (user != null && user.profile.acceptedDataProtectionAt == null && params.isNotificationsEnabled) {
            DataProtectionRequiredResult()
        } else {
            super.createResult(params)
        }
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                if (result is DataProtectionRequiredResult) {
                    startIntent(Intent(params.activity, UpdatedTermsActivity::class.java))
                }
            }
        }
    }

    class DataProtectionRequiredResult() : UpdateResult()
}
