/*
 * Holds a snapshot of a user's status flags, dates and step-tracking settings as a data class, so
 * equality, hashing and copy all come from these fields.
 */
package com.dorbeno.app.model

import java.util.Date

/**
 * Nullable Booleans allow a third state, null, distinct from false; the last two fields default to
 * null, so callers may omit them.
 */
data class UserState (
    val activeDays: Int,
    val coachSessionSchedulingRequired: Boolean?,
    val hasNotCompletedSelfTest: Boolean?,
    val doctorVisitStatus: String?,
    val lastMetricsTrackedAt: Date?,
    val lastCardCompletedAt: Date?,
    val hasUnreadChatMessages: Boolean,
    val isHipaa: Boolean?,
    val isPasswordChangeRequired: Boolean,
    val isPro: Boolean,
    val proSubscription: Subscription?,
    val hasPendingCoachSession: Boolean,
    val kaiaBasicsCompletedAt: Date?,
    val needsStepData: List<NeededStepDataItem>? = null,
    val stepTrackingGoal: Int? = null,
)
