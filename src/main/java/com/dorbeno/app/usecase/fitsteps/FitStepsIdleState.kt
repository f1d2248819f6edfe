package com.dorbeno.app.usecase.fitsteps

/**
 * The only instance, since it is an object, so identity comparison works.
 */
object FitStepsIdleState : FitStepsCompanion()
