/*
 * Holds a user's editable profile and consent data. clone copies it through Object.clone, which is
 * shallow, so the copy and the original share the same Date, Coach and other referenced objects.
 */
package com.dorbeno.app.model

import java.util.Date

data class UserProfile(
        var firstName: String,
        var lastName: String,
        var age: Int,
        var country: String,
        var gender: Gender,
        var language: String,
        var timezone: String,
        var corporateId: Long?,
        var acceptedDataProtectionAt: Date?,
        var acceptedTrackingAt: Date?,
        val acceptedMotionCoachAt: Date?,
        var hasDisabledEmails: Boolean,
        var hasDisabledNotifications: Boolean,
        val isInCorporateVerificationPhase: Boolean?,
        val numberOfTherapyDays: Int?,
        var coach: Coach?,
        val worstPainArea: PainLocation?,
        val checkupPainLevel: Int?,
        val painChronification: PainChronification?,
        val fearOfMovement: Int?
) : Cloneable {
    /**
     * Makes clone public and casts the Object result to UserProfile; the declared exception is
     * there for Java callers.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): UserProfile {
        return super.clone() as UserProfile
    }
}
