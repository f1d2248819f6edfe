package com.dorbeno.app.usecase.fitsteps

/**
 * The count becomes the value.
 */
class FitStepsCountState(value: Int) : FitStepsResult(value)
