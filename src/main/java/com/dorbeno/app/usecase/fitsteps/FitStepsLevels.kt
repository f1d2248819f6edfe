/*
 * A result variant that carries a computed step goal together with the level values built for the
 * graph.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.view.main.progress.LevelValue

class FitStepsLevels(stepGoal: Int, val levelValues: List<LevelValue>) : FitStepsResult(stepGoal)
