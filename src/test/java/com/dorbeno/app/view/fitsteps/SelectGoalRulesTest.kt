/*
 * Drives FitStepsSelectGoalViewModel with a state factory that reports 5000 steps and a goal
 * setter that records each goal and answers success at once, so every call to it shows up in
 * savedGoals synchronously. The view model is set up and init() is called once per test instance.
 */
package com.dorbeno.app.view.fitsteps

import android.app.Application
import com.dorbeno.app.model.Metric
import com.dorbeno.app.usecase.fitsteps.FitStepsCountState
import com.dorbeno.app.usecase.fitsteps.StepGoalSetter
import com.dorbeno.app.usecase.fitsteps.StepsStateFactory
import com.dorbeno.app.utils.ManagerInjectable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The step-goal picker starts from the suggested goal, moves in steps of 500 between 1000 and
 * 20000, and saves the goal once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectGoalRulesTest {

    private val savedGoals = mutableListOf<Int>()

    private val viewModel = FitStepsSelectGoalViewModel(
        StepsStateFactory { FitStepsCountState(5000) },
        object : StepGoalSetter {
            override fun setStepTrackingGoal(goal: Int, metrics: List<Metric>, managerInjectable: ManagerInjectable?, callback: (Boolean) -> Unit) {
                savedGoals += goal
                callback(true)
            }
        }
    ).apply {
        selectGoalData = SelectGoalData(emptyList())
        init()
    }

    @Test
    fun goalMovesBy500Between1000And20000() {
        assertEquals(5000, viewModel.emptyCountData.value)
        viewModel.decreaseGoal()
        assertEquals(4500, viewModel.goalData.value)
        // From 4500, seven decreases reach 1000, and the other three leave it there.
        repeat(10) { viewModel.decreaseGoal() }
        assertEquals(1000, viewModel.goalData.value)
        // From 1000, 38 increases reach 20000, and the remaining twelve change nothing.
        repeat(50) { viewModel.increaseGoal() }
        assertEquals(20000, viewModel.goalData.value)
    }

    @Test
    fun aSavedGoalIsNotSavedAgain() {
        viewModel.increaseGoal()
        viewModel.setGoal(ManagerInjectable { })
        // The second call finds the goal already saved and never reaches the setter;
        // successGoalData holds the saved 5500.
        viewModel.setGoal(ManagerInjectable { })
        assertEquals(listOf(5500), savedGoals)
        assertEquals(5500, viewModel.successGoalData.value)
    }
}
