/*
 * Holds the UI state for the step-goal dialog as separate LiveData fields and talks to two
 * observers. One supplies the calculated goal result; the other submits the chosen goal. init must
 * run first to load a result. After that, changeGoal or keepGoal submits a goal, and a failure
 * restores the buttons and shows the error and close icon.
 */
package com.dorbeno.app.view.fitsteps

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.app.usecase.fitsteps.FitStepsStateObserver
import com.dorbeno.app.usecase.fitsteps.StepGoalResult
import com.dorbeno.app.usecase.fitsteps.StepsGoalObserver
import com.dorbeno.app.utils.SingleEventLiveData

class SetStepTrackingGoalViewModel(
    private val calculatingStepTrackingGoalUseCase: FitStepsStateObserver,
    private val setStepTrackingGoalUseCase: StepsGoalObserver,
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val dismissEvent = SingleEventLiveData<Unit>()
    val goalReachedResult = MutableLiveData<StepGoalResult>()
    val goalNotReachedResult = MutableLiveData<StepGoalResult>()
    val changeLoading = MutableLiveData<Boolean>()
    val changeEnabled = MutableLiveData<Boolean>()
    val keepLoading = MutableLiveData<Boolean>()
    val keepEnabled = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    val closeVisible = MutableLiveData<Boolean>()

    /**
     * The change button spins while the keep button is disabled, so only one goal request can be
     * in flight from the dialog at a time.
     */
    fun changeGoal(goal: Int) = with(setStepTrackingGoalUseCase) {

        errorVisible.value = false

        changeLoading.value = true
        keepEnabled.value = false

        requestGoalUpdate(goal) { success ->
            if (success) {
                // On success the only action is calling clear on dismissEvent, the value the
                // dialog watches to dismiss itself.
                dismissEvent.clear()
            } else {

                // On failure the change spinner stops and keep is re-enabled, letting the user
                // retry. The close icon is also shown, because the dialog cannot be cancelled any
                // other way.
                changeLoading.value = false
                keepEnabled.value = true

                errorVisible.value = true
                closeVisible.value = true
            }
        }
    }

    fun keepGoal(goal: Int) = with(setStepTrackingGoalUseCase) {

        errorVisible.value = false

        keepLoading.value = true
        changeEnabled.value = false

        requestGoalUpdate(goal) { success ->
            if (success) {
                dismissEvent.clear()
            } else {
                // This mirrors the failure path of changeGoal, with the roles of the two buttons
                // swapped.
                keepLoading.value = false
                changeEnabled.value = true

                errorVisible.value = true
                closeVisible.value = true
            }
        }
    }

    /**
     * Once the state arrives, the loading indicator is hidden. A StepGoalResult is routed by its
     * goalReached flag to one of the two result fields, and any other item, null included, falls
     * through to dismissEvent instead.
     */
    fun init() = with(calculatingStepTrackingGoalUseCase) {

        loading.value = true

        observeStepsState { item ->
            loading.value = false
            (item as? StepGoalResult)?.also { goal ->
                if (goal.goalReached) {
                    goalReachedResult.value = goal
                } else {
                    goalNotReachedResult.value = goal
                }
            } ?: dismissEvent.clear()
        }
    }
}
