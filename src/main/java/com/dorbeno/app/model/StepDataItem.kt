/*
 * Holds one time span and the average step count achieved in it.
 */
package com.dorbeno.app.model

import java.time.LocalDateTime

class StepDataItem(
    val startsAt: LocalDateTime,
    val endsAt: LocalDateTime,
    val avgStepsAchieved: Int
)
