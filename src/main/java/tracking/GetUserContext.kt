/*
 * Turns the stored TrackingUser into a user context whose map mixes profile, state and
 * subscription fields under fixed keys. Each date goes through FormatDate, so a missing date
 * becomes a null value rather than a dropped key. The email domain comes from GetUserEmailDomain.
 * Nothing is built when the repository returns no user.
 */
package tracking

import com.dorbeno.tracking.domain.model.TrackingUser
import repository.UserRepository
import model.SelfDescribingContext

class GetUserContext(
  private val userRepository: UserRepository,
  private val getUserEmailDomain: GetUserEmailDomain,
  private val getFormattedDate: FormatDate
) {
  private companion object {
    private const val KAIA_USER_SCHEMA_VERSION = "iglu:com.dorbeno/kaia_user/jsonschema/2-0-0"
  }

  fun build(): SelfDescribingContext? {
    // Returning null here makes CreateTrackingEvent attach a null user context instead of an empty
    // one.
    val user: TrackingUser = userRepository.getUser() ?: return null
    val profile = user.profile
    val state = user.state
    // This may be null, and the safe calls below then store null for its count, expiry date and
    // coach flag.
    val proSubscription = state.proSubscription

    // Every key is present in each map. The last four keys are fixed to null, and the pain
    // location, gender and subscription type are lowercased before they are stored.
    return SelfDescribingContext(
      KAIA_USER_SCHEMA_VERSION,
      mapOf(
        "id" to user.id,
        "profile_email_domain" to getUserEmailDomain.getDomain(
          GetUserEmailDomain.Params(user.email)
        ),
        "profile_created_at" to getFormattedDate.format2(FormatDate.Params(user.createdAt)),
        "profile_pain_location" to user.painLocation?.serializedName?.lowercase(),
        "profile_corporate_id" to profile.corporateId,
        "profile_age" to profile.age,
        "profile_country" to profile.country,
        "profile_gender" to profile.gender.toString().lowercase(),
        "profile_language" to profile.language,
        "profile_timezone" to profile.timezone,
        "profile_accepted_data_protection_at" to getFormattedDate.format2(FormatDate.Params(profile.acceptedDataProtectionAt)),
        "profile_accepted_tracking_at" to getFormattedDate.format2(FormatDate.Params(profile.acceptedTrackingAt)),
        "profile_has_disabled_emails" to profile.hasDisabledEmails,
        "profile_has_disabled_notifications" to profile.hasDisabledNotifications,
        "profile_is_in_corporate_verification_phase" to profile.isInCorporateVerificationPhase,
        "state_active_days" to state.activeDays,
        "state_coach_session_scheduling_required" to state.coachSessionSchedulingRequired,
        "state_has_not_completed_self_test" to state.hasNotCompletedSelfTest,
        "state_has_pending_coach_session" to state.hasPendingCoachSession,
        "state_last_card_completed_at" to getFormattedDate.format2(FormatDate.Params(state.lastCardCompletedAt)),
        "state_is_hipaa" to state.isHipaa,
        "state_is_pro" to state.isPro,
        "state_pro_subscription_corporate_id" to proSubscription?.count,
        "state_pro_subscription_expires_at" to getFormattedDate.format2(FormatDate.Params(proSubscription?.date)),
        "state_pro_subscription_coach_enabled" to proSubscription?.isCoachEnabled,
        "state_pro_subscription_type" to proSubscription?.subscriptionType.toString().lowercase(),
        "metrics_pain_value" to null,
        "metrics_sleep_value" to null,
        "total_card_completions" to null,
        "bodygroup" to null
      )
    )
  }
}
