/*
 * Records an exercise selection; either id may be null, but a localized name is required.
 */
package com.dorbeno.app.model.tracking.param

import com.dorbeno.app.model.tracking.ScreenName

data class SelectExerciseEvent(
    val exerciseIdPhys: Long?,

    val exerciseIdKcc: Long?,

    val exerciseNameLocalized: String,

    val isMotionCoachEnabledExercise: Boolean,

    val screenName: ScreenName,
)
