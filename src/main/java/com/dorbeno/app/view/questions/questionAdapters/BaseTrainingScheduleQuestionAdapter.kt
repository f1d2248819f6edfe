/*
 * Saves a training schedule edited in a question flow, then, when asked, runs follow-up prompts
 * before handing control back. saveTrainingSchedule compares the edited map with the user's stored
 * schedule and passes the changed map, or null, to the save use case. The save's completion runs
 * the reminder prompt, then the coach picker, then the caller's finish callback. Each step hands
 * on through a callback, so this order holds even when a dialog waits for the user.
 */
package com.dorbeno.app.view.questions.questionAdapters

import androidx.fragment.app.FragmentManager
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.model.WeekDay
import com.dorbeno.app.usecase.SetTrainingUseCaseImpl
import com.dorbeno.app.usecase.coach.CoachChatUseCaseImpl
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.isNotTrue
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.questions.QuestionNavigator
import com.dorbeno.app.view.questions.questionFragments.TrainingScheduleFragment

abstract class BaseTrainingScheduleQuestionAdapter<T : TrainingScheduleQuestionAdapter.TrainingScheduleQuestionValues>(
        questionContext: QuestionNavigator,
        values: T,
        activity: CustomActivity,
        fm: FragmentManager,
        private val userUpdateUseCase: UserSessionManager
) : QuestionAdapter<T>(questionContext, values, activity, fm) {

    // Returns the edited schedule, or null if it is unset or equal to the stored one
    private fun getChangedSchedule(): Map<WeekDay, Boolean>? {
        // With no stored schedule the baseline is every weekday set to false, so an untouched
        // all-false edit also yields null.
        val oldSchedule = GlobalContext.userLiveData.value?.trainingSchedule ?: WeekDay.allDaysSorted.associate { it to false }
        return values.trainingSchedule.value.let { if (oldSchedule != it) it else null }
    }

    private fun showCoachScheduleDialog(
            trainingScheduleFragment: TrainingScheduleFragment<T>, callback: () -> Unit) {
        val coach = GlobalContext.getUser()?.profile?.coach
        // isNotTrue lets a missing user state or flag count as no pending session.
        val availableCoach = CoachChatUseCaseImpl(activity, GlobalContext).isActive() && GlobalContext.getUser()?.state?.hasPendingCoachSession.isNotTrue() && coach != null
        if (coach != null && availableCoach) {
            trainingScheduleFragment.showCoachPicker(coach) { callback() }
        } else {
            // Without an available coach the chain goes straight on.
            callback()
        }
    }

    private fun showReminderDialog(showDialog: Boolean, callback: () -> Unit) {
        // Skipping the dialog still calls the callback, so the chain never stalls here.
        if (!showDialog) { callback(); return }
        val dialog = PromptDialogFragment()
        dialog.setTitle(activity.getString(R.string.generic__label__reminder))
        dialog.setMessage(activity.getString(R.string.settings__notifications__label__reminder_info_text))
        dialog.setPrimaryButton(activity.getString(R.string.generic__action__ok)) { _, _ -> dialog.dismiss() }
        dialog.addToManager(activity.supportFragmentManager)
        // The callback runs on dismiss, which the OK button triggers, so the flow resumes only
        // after the prompt closes.
        dialog.addDismissListener { callback() }
    }

    protected fun saveTrainingSchedule(questionTrainingScheduleFragment: TrainingScheduleFragment<T>, showDialogs: Boolean, finishCallback: () -> Unit) {
        questionContext.setButtonsEnabled(true)
        // This is read before the save starts, so it reflects whether a schedule existed before
        // this save.
        val isNotSetBefore = GlobalContext.userLiveData.value?.trainingSchedule == null
        val newSchedule = getChangedSchedule()
        SetTrainingUseCaseImpl(activity, GlobalContext.kaiaApi, userUpdateUseCase).saveTrainingSchedule(newSchedule) {
            if (!showDialogs) {
                finishCallback()
            } else {
                // The reminder shows only on first setup with a real change, and the coach picker
                // and finish follow it.
                showReminderDialog(isNotSetBefore && newSchedule != null) {
                    showCoachScheduleDialog(questionTrainingScheduleFragment) { finishCallback() }
                }
            }
        }
    }
}
