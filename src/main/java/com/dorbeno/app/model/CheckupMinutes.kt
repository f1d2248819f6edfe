package com.dorbeno.app.model

/**
 * Minutes of the questionnaires not yet completed.
 */
val Checkup.checkupMinutesLeft: Int
    get() = questionnaires.filter { it.completedAt == null }.sumOf { it.durationInMinutes }

/**
 * Minutes of all the checkup's questionnaires.
 */
val Checkup.totalCheckupMinutes: Int
    get() = questionnaires.sumOf { it.durationInMinutes }
