/*
 * Builds the tracking domain's TrackingUser from the app's User, copying the profile and state
 * fields and converting the types that differ. Dates become TrackingDate built from epoch
 * milliseconds, enums are translated constant by constant, and the numeric ids go through toInt.
 * Nullable inputs stay null through safe calls, so a missing date, subscription or pain location
 * produces a null field rather than an exception. The private extension functions below are the
 * conversions this uses, and none of them hold state.
 */
package app.tracking.mapping

import com.dorbeno.app.model.Gender
import com.dorbeno.app.model.PainLocation
import com.dorbeno.app.model.Subscription
import com.dorbeno.app.model.SubscriptionType
import com.dorbeno.app.model.User
import com.dorbeno.tracking.domain.model.TrackingDate
import com.dorbeno.tracking.domain.model.TrackingUser
import java.util.Date

class TrackingUserMapper {
    /**
     * Arguments are passed by name, so their order does not matter. createdAt is converted without
     * a null check, while corporateId, the optional dates, proSubscription and painLocation use ?.
     * instead. For example, acceptedTrackingAt = null simply leaves acceptedTrackingAt null in the
     * result.
     */
    fun toTrackingUser(from: User): TrackingUser =
        TrackingUser(
            id = from.id.toInt(),
            email = from.email,
            createdAt = from.createdAt.toTrackingDate(),
            profile =
                TrackingUser.UserProfile(
                    age = from.profile.age,
                    country = from.profile.country,
                    gender = from.profile.gender.toTrackingGender(),
                    language = from.profile.language,
                    timezone = from.profile.timezone,
                    corporateId = from.profile.corporateId?.toInt(),
                    acceptedDataProtectionAt = from.profile.acceptedDataProtectionAt?.toTrackingDate(),
                    acceptedTrackingAt = from.profile.acceptedTrackingAt?.toTrackingDate(),
                    hasDisabledEmails = from.profile.hasDisabledEmails,
                    hasDisabledNotifications = from.profile.hasDisabledNotifications,
                    isInCorporateVerificationPhase = from.profile.isInCorporateVerificationPhase,
                ),
            state =
                TrackingUser.UserState(
                    activeDays = from.state.activeDays,
                    coachSessionSchedulingRequired = from.state.coachSessionSchedulingRequired,
                    hasNotCompletedSelfTest = from.state.hasNotCompletedSelfTest,
                    lastCardCompletedAt = from.state.lastCardCompletedAt?.toTrackingDate(),
                    isHipaa = from.state.isHipaa,
                    isPro = from.state.isPro,
                    proSubscription = from.state.proSubscription?.toTrackingSubscription(),
                    hasPendingCoachSession = from.state.hasPendingCoachSession,
                    stepTrackingGoal = from.state.stepTrackingGoal,
                ),
            painLocation = from.painLocation?.toTrackingPainLocation(),
        )

    /**
     * Only Date.time, the milliseconds since the epoch, is kept, so Date(0) becomes
     * TrackingDate(0) and no time zone travels with the value.
     */
    private fun Date.toTrackingDate(): TrackingDate = TrackingDate(time)

    private fun Gender.toTrackingGender(): TrackingUser.Gender =
        when (this) {
            Gender.M -> TrackingUser.Gender.M
            Gender.F -> TrackingUser.Gender.F
            Gender.U -> TrackingUser.Gender.U
        }

    /**
     * The return type is nullable. Only the five listed locations have a domain counterpart, and
     * any other PainLocation value falls into else and becomes null. That is the same result as a
     * user who has no pain location at all.
     */
    private fun PainLocation.toTrackingPainLocation(): TrackingUser.PainLocation? =
        when (this) {
            PainLocation.NECK_OR_SHOULDERS -> TrackingUser.PainLocation.NECK_OR_SHOULDERS
            PainLocation.UPPER_BACK -> TrackingUser.PainLocation.UPPER_BACK
            PainLocation.LOWER_BACK -> TrackingUser.PainLocation.LOWER_BACK
            PainLocation.HIP -> TrackingUser.PainLocation.HIP
            PainLocation.KNEE -> TrackingUser.PainLocation.KNEE
            else -> null
        }

    /**
     * Each nullable subscription field is converted with ?., so a subscription with no type or no
     * expiry still maps, with those fields null. options is handed over as attributes without any
     * conversion.
     */
    private fun Subscription.toTrackingSubscription(): TrackingUser.UserSubscription =
        TrackingUser.UserSubscription(
            subscriptionType = type?.toTrackingSubscriptionType(),
            count = corporateId?.toInt(),
            date = expiresAt?.toTrackingDate(),
            attributes = options,
        )

    /**
     * Unlike the pain location mapping, this has no else branch, so every SubscriptionType case
     * must be listed or compilation fails.
     */
    private fun SubscriptionType.toTrackingSubscriptionType(): TrackingUser.SubscriptionType =
        when (this) {
            SubscriptionType.BRAINTREE -> TrackingUser.SubscriptionType.BRAINTREE
            SubscriptionType.APPLE -> TrackingUser.SubscriptionType.APPLE
            SubscriptionType.WIRE -> TrackingUser.SubscriptionType.WIRE
            SubscriptionType.RISEUP -> TrackingUser.SubscriptionType.RISEUP
            SubscriptionType.TOKEN -> TrackingUser.SubscriptionType.TOKEN
            SubscriptionType.TESTACCESS -> TrackingUser.SubscriptionType.TESTACCESS
            SubscriptionType.VOUCHER -> TrackingUser.SubscriptionType.VOUCHER
        }
}
