/*
 * Serializable snapshot of a user for tracking: identity, profile, state, optional pain location
 * and subscription, with nested enums. Dates are marked @Contextual, so a TrackingDate serializer
 * must be registered in the serializers module in use, as must serializers for the Any? values in
 * UserSubscription's attributes.
 */
package com.dorbeno.tracking.domain.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TrackingUser(
    val id: Int,
    val email: String,
    val createdAt: @Contextual TrackingDate,
    val profile: UserProfile,
    val state: UserState,
    val painLocation: PainLocation?,
) {
    @Serializable
    data class UserProfile(
        val age: Int,
        val country: String,
        val gender: Gender,
        val language: String,
        val timezone: String,
        val corporateId: Int?,
        val acceptedDataProtectionAt: @Contextual TrackingDate?,
        val acceptedTrackingAt: @Contextual TrackingDate?,
        val hasDisabledEmails: Boolean,
        val hasDisabledNotifications: Boolean,
        val isInCorporateVerificationPhase: Boolean?,
    ) {
        companion object
    }

    @Serializable
    data class UserState(
        val activeDays: Int,
        val coachSessionSchedulingRequired: Boolean?,
        val hasNotCompletedSelfTest: Boolean?,
        val lastCardCompletedAt: @Contextual TrackingDate?,
        val isHipaa: Boolean?,
        val isPro: Boolean,
        val proSubscription: UserSubscription?,
        val hasPendingCoachSession: Boolean,
        val stepTrackingGoal: Int?,
    ) {
        companion object
    }

    enum class PainLocation(val serializedName: String) {
        NECK_OR_SHOULDERS("neck-or-shoulders"),
        UPPER_BACK("upper-back"),
        LOWER_BACK("lower-back"),
        HIP("hip"),
        KNEE("knee"),
        ;
    }

    @Serializable
    class UserSubscription(
        val subscriptionType: SubscriptionType?,
        val count: Int?,
        val date: @Contextual TrackingDate?,
        private val attributes: Map<String, @Contextual Any?>?,
    ) {
        /**
         * True only when the map exists and its "coach_enabled" value equals Boolean true; a null
         * map, a missing key or a string "true" all give false.
         */
        val isCoachEnabled: Boolean
            get() = attributes?.get("coach_enabled") == true

        companion object
    }

    enum class SubscriptionType {
        BRAINTREE,
        APPLE,
        WIRE,
        RISEUP,
        TOKEN,
        TESTACCESS,
        VOUCHER,
        FREE,
        EMAIL_ONBOARDING,
        CORPORATE,
    }

    enum class Gender {
        M,
        F,
        U,
    }

    companion object
}
