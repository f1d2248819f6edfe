/*
 * Holds one test's enrollment and participation record for a user; every field has a default of
 * null, zero or false, so callers can fill in only what they know.
 */
package com.dorbeno.app.model

import java.util.Date

/**
 * Fields are internal, so code outside this module cannot read them.
 */
data class InternalApptimizeTestInfo(
    internal val testName: String? = null,
    internal val testId: Long? = null,
    internal val enrolledVariantName: String? = null,
    internal val enrolledVariantId: Long = 0,
    internal val testStartedDate: Date? = null,
    internal val testEnrolledDate: Date? = null,
    internal val participated: Boolean = false,
    internal val cycle: Int = 0,
    internal val currentPhase: Int = 0,
    internal val participationPhase: Int = 0,
    internal val userId: String? = null,
    internal val anonymousUserId: String? = null
)
