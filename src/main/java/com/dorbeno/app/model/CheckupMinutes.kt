package com.dorbeno.app.model

/**
 * Minutes of all the checkup's questionnaires.
 */
val Checkup.totalCheckupMinutes: Int
    get() = questionnaires.sumOf { it.durationInMinutes }
