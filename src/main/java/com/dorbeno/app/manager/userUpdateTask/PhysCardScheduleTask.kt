/*
 * Asks for a training schedule when a user with none has an early PhysCard offer. createResult
 * checks the current user, the offer's completed count and card type, and the user's schedule. The
 * action opens QuestionActivity with the TRAINING_SCHEDULE_WITHOUT_DISCARD adapter.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.model.CardType
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter

class PhysCardScheduleTask<CP, AP> : BaseUpdateTaskFactory<CP, AP>()
        where CP: UpdateContext,
              AP: ActionContext
{
    override fun createResult(params: CP): UpdateResult {
        val user = params.currentUser
        // The range test fails when the offer or count is null, so the count must be 0 or 1; with
        // 2 completed cards, for example, there is no prompt.
        if (user != null && params.cardOffer?.completedCardsForProgramCount in 0..1
            && (params.cardOffer?.card?.type ?: null) == CardType.PhysCard
            && user.trainingSchedule.isNullOrEmpty()
        ) {
            return TrainingScheduleMissingResult()
        } else {
            return super.createResult(params)
        }
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                if (result is TrainingScheduleMissingResult) {
                    val adapterType = QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_WITHOUT_DISCARD
                    // Goes through startIntent, so it uses the blocking launch.
                    startIntent(
                        QuestionActivity.createIntent(
                            params.activity,
                            adapterType
                        )
                    )
                }
            }
        }
    }

    class TrainingScheduleMissingResult() : UpdateResult()
}
