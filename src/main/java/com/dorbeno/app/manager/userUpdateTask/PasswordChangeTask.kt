/*
 * Forces a password change when the current user's state asks for one. createResult returns a
 * dedicated result, and the action starts QuestionActivity with the PASSWORD_REQUIRED adapter as a
 * blocking activity.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter

class PasswordChangeTask<CP, AP> : BaseUpdateTaskFactory<CP, AP>()
    where CP: UpdateContext,
          AP: ActionContext
{
    override fun createResult(params: CP): UpdateResult {
        val user = params.currentUser
        // A null user or state, or a false flag, falls back to the base result.
        return if (user?.state?.isPasswordChangeRequired == true) {
            PasswordChangeRequiredResult()
        } else {
            super.createResult(params)
        }
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                if (result is PasswordChangeRequiredResult) {
                    // Goes through startIntent, so it uses the blocking launch with request code
                    // 1.
                    startIntent(QuestionActivity.createIntent(params.activity, QuestionAdapter.AdapterTypes.PASSWORD_REQUIRED))
                }
            }
        }
    }

    class PasswordChangeRequiredResult() : UpdateResult()
}
