/*
 * Turns the exercise-time answer into a BestExerciseTime. Option keys are the enum constant names,
 * so a submitted key converts back with valueOf. The result is reported to the onboarding tracker
 * and then published through selectedTime.
 */
package com.dorbeno.app.view.onboarding

import com.dorbeno.app.model.BestExerciseTime
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.questions.questionFragments.SelectionItem

import app.analytics3.OnboardingTracker

class BestExerciseTimeViewModel(
    private val trackFirstSessionAssessmentUseCase: OnboardingTracker
) : CustomViewModel() {

    val selectedTime = SingleEventLiveData<BestExerciseTime>()
    val completionEvent: SingleEventLiveData<Unit> = SingleEventLiveData()
    val morningKey = BestExerciseTime.MORNING.name
    val lunchKey = BestExerciseTime.LUNCH.name
    val dinnerKey = BestExerciseTime.DINNER.name
    val eveningKey = BestExerciseTime.EVENING.name

    /**
     * With zero keys nothing happens and with one key it is saved. With two or more, error()
     * throws an IllegalStateException.
     */
    fun submitSelection(selectedKeys: List<String>) {
        when (selectedKeys.size) {
            0 -> {
                return
            }
            1 -> {
                saveSelection(selectedKeys.single())
            }
            else -> {
                error("this form should be single select")
            }
        }
    }

    /**
     * Only a checked item clears the completion event; unchecking an item does nothing.
     */
    fun onItemChecked(item: SelectionItem) {
        if (item.isChecked) {
            completionEvent.clear()
        }
    }

    /**
     * A key that is not an enum name makes valueOf throw IllegalArgumentException. That is logged
     * instead of rethrown, and then neither tracking nor selectedTime runs.
     */
    private fun saveSelection(key: String) {
        try {
            val selection: BestExerciseTime = BestExerciseTime.valueOf(key)
            trackFirstSessionAssessmentUseCase.setBestExerciseTime(BestExerciseTime.mapToTrackingValue(selection))
            selectedTime.setValue(selection)
        } catch (e: IllegalArgumentException) {
            ErrorReporter.logError(Throwable("unknown selection for BestExerciseTime"))
        }
    }
}
