/*
 * Shows SetStepTrackingGoalDialog as a blocking dialog whenever the context reports that
 * onboarding is complete; otherwise it returns the base result.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.view.fitsteps.SetStepTrackingGoalDialog

class StepTrackingGoalTask<CP, AP> : BaseUpdateTaskFactory<CP, AP>()
        where CP: UpdateContext,
            AP: ActionContext
{
    override fun createResult(params: CP): UpdateResult {
        // No check here looks for an existing goal, so the result depends only on
        // isOnboardingComplete.
        return if (params.isOnboardingComplete) {
            StepTrackingGoalRequiredResult()
        } else {
            super.createResult(params)
        }
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                if (result is StepTrackingGoalRequiredResult) {
                    showDialog(SetStepTrackingGoalDialog())
                }
            }
        }
    }

    class StepTrackingGoalRequiredResult() : UpdateResult()
}
