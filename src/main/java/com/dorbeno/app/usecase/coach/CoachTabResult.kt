/*
 * Holds a coach tab state and, optionally, the coach it refers to.
 */
package com.dorbeno.app.usecase.coach

import com.dorbeno.app.model.Coach

data class CoachTabResult(
    val state: CoachTabState,
    val coach: Coach? = null
)
