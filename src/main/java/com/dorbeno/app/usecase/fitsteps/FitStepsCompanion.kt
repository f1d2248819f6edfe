/*
 * Declares an empty sealed class that holds no state or behavior.
 */
package com.dorbeno.app.usecase.fitsteps

sealed class FitStepsCompanion
