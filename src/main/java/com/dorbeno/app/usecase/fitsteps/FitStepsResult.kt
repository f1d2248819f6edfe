/*
 * The base of step results; resultCode holds the value each variant passes up, such as the step
 * goal in FitStepsLevels.
 */
package com.dorbeno.app.usecase.fitsteps

sealed class FitStepsResult(val resultCode: Int)
