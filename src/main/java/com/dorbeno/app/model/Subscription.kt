/*
 * Describes a subscription whose fields may all be null.
 */
package com.dorbeno.app.model

import com.dorbeno.app.utils.isTrue
import java.util.Date

data class Subscription(
    val type: SubscriptionType?,
    val corporateName: String?,
    val corporateId: Long?,
    val expiresAt: Date?,
    val options: Map<String, Any?>?
) {
    /**
     * The safe cast gives null for a missing map, a missing key or a non-Boolean value; isTrue()
     * is then applied to that result.
     */
    val coachEnabled: Boolean
        get() = (options?.get("coach_enabled") as? Boolean).isTrue()
}
