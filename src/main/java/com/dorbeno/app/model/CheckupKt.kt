/*
 * Checkup extensions: whether any questionnaire is done, whether a checkup is finished or absent,
 * and the minutes left.
 */
@file:JvmName("CheckupKt")

package com.dorbeno.app.model

fun Checkup.hasCompletedQuestionnaire(): Boolean =
        this.questionnaires.any { it.completedAt != null }

/**
 * A null receiver counts as completed.
 */
fun Checkup?.isCheckupCompletedOrNotExist(): Boolean =
        this == null || (this.completedAt != null)

/**
 * Minutes of the questionnaires not yet completed.
 */
val Checkup.checkupMinutesLeft: Int get() = questionnaires.filter { it.completedAt == null }.sumOf { it.durationInMinutes }
