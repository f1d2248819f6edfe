/*
 * Drives a one-page question flow that edits which weekdays the user trains on, using
 * BaseTrainingScheduleQuestionAdapter with a single TrainingScheduleFragment. Going forward
 * validates the page and saves the schedule through the base class. The save callback then
 * disables the navigator's buttons, finishes the flow and, when syncCrm is set, syncs the GDPR CRM
 * use case. Going back finishes with the changed flag from values and, when syncCrm is set,
 * cancels that use case.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.model.WeekDay
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.QuestionValue
import com.dorbeno.app.view.questions.QuestionValues
import com.dorbeno.app.view.questions.questionFragments.TrainingScheduleFragment
import gdpr.GdprCrmUseCase

class TrainingScheduleQuestionAdapter(
            questionContext: QuestionNavigator,
            values: TrainingScheduleQuestionValues,
            activity: CustomActivity,
            fm: FragmentManager,
            userUpdateUseCase: UserSessionManager,
                private val required: Boolean,
                private val gdprCRMUseCase: GdprCrmUseCase,
                private val syncCrm: Boolean = false
) : BaseTrainingScheduleQuestionAdapter<TrainingScheduleQuestionAdapter.TrainingScheduleQuestionValues>(
        questionContext,
        values,
        activity,
        fm,
        userUpdateUseCase
) {

    /**
     * The base next runs first; if isValid(true) then fails, nothing is saved or finished.
     */
    override fun next(position: Int, key: String?) {
        super.next(position, key)

        val fragment = getItem(position)
        if (!fragment.isValid(true)) {
            return
        }

        // The cast holds because createFragments builds only TrainingScheduleFragment pages. The
        // lambda runs after saving, and the buttons are disabled before finish is called.
        saveTrainingSchedule(fragment as TrainingScheduleFragment<TrainingScheduleQuestionValues>, true) {
            questionContext.setButtonsEnabled(false)
            questionContext.finish(false, false)
            if (syncCrm){
                gdprCRMUseCase.sync()
            }
        }
    }

    override fun previous(position: Int) {
        super.previous(position)

        // Unlike next, which always passes false, this passes values.changed as the first argument
        // of finish.
        questionContext.finish(values.changed, false)
        if (syncCrm) {
            gdprCRMUseCase.cancel()
        }
    }

    override fun createFragments(): List<TrainingScheduleFragment<TrainingScheduleQuestionValues>> {
        // The flow has one page, and required is passed through to it.
        return listOf(TrainingScheduleFragment.newInstance(required))
    }

    @StringRes
    override fun getActionTextRes(position: Int): Int {
        // Every page shows the generic save label.
        return R.string.generic__action__save
    }

    open class TrainingScheduleQuestionValues : QuestionValues(), TrainingScheduleFragment.TrainingScheduleProvider {

        /**
         * Starts from a mutable copy of the current user's schedule. If the user or the schedule
         * is null, every entry of WeekDay.allDaysSorted maps to false.
         */
        override val trainingSchedule: QuestionValue<Map<WeekDay, Boolean>> = QuestionValue(
            onUpdate = ::onUpdate,
            initValue = GlobalContext.userLiveData.value?.trainingSchedule?.toMutableMap() ?: WeekDay.allDaysSorted.map { it to false }.toMap().toMutableMap()
        )
    }
}
