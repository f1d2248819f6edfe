package model

/**
 * One event ready to send: the event itself and the contexts attached to it. user is null when no
 * user is set.
 */
data class TrackingEvent(
    val event: SelfDescribingContext,
    val customPayload: SelfDescribingContext,
    val user: SelfDescribingContext?,
    val contexts: List<SelfDescribingContext>,
)
