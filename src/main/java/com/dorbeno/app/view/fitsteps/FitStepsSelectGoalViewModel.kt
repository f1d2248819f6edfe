/*
 * Holds the step goal being edited and the screen state, and turns use-case results into LiveData
 * that the activity renders. init must run after selectGoalData is set and before setGoal. Plus
 * and minus move the goal in steps of 500 within 1000 to 20000. setGoal saves the goal, or after a
 * success ends the screen.
 */
package com.dorbeno.app.view.fitsteps

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.fitsteps.FitStepsLevels
import com.dorbeno.app.usecase.fitsteps.StepGoalSetter
import com.dorbeno.app.usecase.fitsteps.StepsStateFactory
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.ManagerInjectable
import com.dorbeno.app.utils.SingleEventLiveData

/**
 * updates ui based on state of step tracking settings
 */
class FitStepsSelectGoalViewModel(
    private val fitStepsGetTrackingGoalUseCase: StepsStateFactory,
    private val fitStepsSetGoalUseCase: StepGoalSetter
) : CustomViewModel() {

    val stepsData = MutableLiveData<FitStepsLevels>()
    val emptyCountData = MutableLiveData<Int>()
    val successGoalData = MutableLiveData<Int>()
    val loadingData = MutableLiveData<Boolean>()
    val goalData = MutableLiveData<Int>()
    val finishEvent = SingleEventLiveData<Unit>()

    /**
     * This is seeded from resultCode in init; the clamps apply only after a plus or minus press,
     * so the first value can sit outside the range.
     */
    private var goal = 0

    lateinit var selectGoalData: SelectGoalData

    enum class State {
        STEPS, EMPTY, SUCCESS
    }

    /**
     * Because this is lateinit, calling setGoal before init throws.
     */
    private lateinit var state: State

    fun init() {
        val result = fitStepsGetTrackingGoalUseCase.createState(selectGoalData.stepMetrics)
        goal = result.resultCode
        if (result is FitStepsLevels) {
            stepsData.value = result
            state = State.STEPS
        } else {

            emptyCountData.value = result.resultCode
            state = State.EMPTY

        }
    }

    fun decreaseGoal() {
        // For example, 1200 becomes 700, which is then clamped to 1000.
        goal -= 500
        if (goal < 1000) {
            goal = 1000
        }

        goalData.value = goal
    }

    fun increaseGoal() {
        goal += 500
        if (goal > 20000) {
            goal = 20000
        }

        goalData.value = goal
    }

    fun setGoal(customActivityHandler: ManagerInjectable) {
        if (state == State.SUCCESS) {
            finishEvent.clear()
        } else {
            loadingData.value = true

            // Loading is cleared on either outcome; on failure the state stays as it was, so a
            // later press retries with the same goal.
            fitStepsSetGoalUseCase.setStepTrackingGoal(goal, selectGoalData.stepMetrics, customActivityHandler) { success ->
                loadingData.value = false
                if (success) {
                    state = State.SUCCESS
                    successGoalData.value = goal
                }
            }
        }
    }
}
