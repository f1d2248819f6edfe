package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.view.main.progress.LevelValue

/**
 * The step goal worked out from Google Fit data: the levels of the last days, the goal to suggest,
 * the user's current goal, the steps achieved, and whether they beat the current goal.
 */
class StepGoalResult(
    val levels: List<LevelValue>,
    val suggestedGoal: Int,
    val currentGoal: Int,
    val achievedSteps: Int,
    val goalReached: Boolean
) : FitStepsCompanion()
