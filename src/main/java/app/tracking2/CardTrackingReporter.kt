/*
 * Turns CardTrackingEvent data into calls on KaiaTracker, one tracker method per public method.
 * Each method first maps the event's screen name through EventScreenNameMapper. It then passes the
 * event's card and program fields as positional arguments, adding a metric value or session-length
 * data where given. The class keeps no state of its own, so its methods may be called in any
 * order.
 */
package app.tracking2

import app.tracking.mapping.EventScreenNameMapper
import com.dorbeno.app.model.tracking.CardTrackingEvent
import com.dorbeno.tracking.KaiaTracker

class CardTrackingReporter(
    private val screenMapper: EventScreenNameMapper,
    private val kaiaTracker: KaiaTracker
) {

    /**
     * Forwards to trackAppOpen with the offer id before the card id. programCategory?.value passes
     * null when the event has no category.
     */
    fun trackCardView(cardTrackingEvent: CardTrackingEvent) {
        kaiaTracker.trackAppOpen(
            screenMapper.toEventScreenName(cardTrackingEvent.screenName),
            cardTrackingEvent.cardOfferId,
            cardTrackingEvent.cardId,
            cardTrackingEvent.cardName,
            cardTrackingEvent.programCategory?.value,
            cardTrackingEvent.programName,
            cardTrackingEvent.cardType,
            cardTrackingEvent.cardModality,
            cardTrackingEvent.cardVisualFilename
        )
    }

    /**
     * Forwards to trackSessionEnd in the same order as trackCardView, but without
     * cardVisualFilename.
     */
    fun trackCardTap(cardTrackingEvent: CardTrackingEvent) {
        kaiaTracker.trackSessionEnd(
            screenMapper.toEventScreenName(cardTrackingEvent.screenName),
            cardTrackingEvent.cardOfferId,
            cardTrackingEvent.cardId,
            cardTrackingEvent.cardName,
            cardTrackingEvent.programCategory?.value,
            cardTrackingEvent.programName,
            cardTrackingEvent.cardType,
            cardTrackingEvent.cardModality
        )
    }

    /**
     * Forwards to trackWorkoutStart with exactly the argument list of trackCardView.
     */
    fun trackCardDismiss(cardTrackingEvent: CardTrackingEvent) {
        kaiaTracker.trackWorkoutStart(
            screenMapper.toEventScreenName(cardTrackingEvent.screenName),
            cardTrackingEvent.cardOfferId,
            cardTrackingEvent.cardId,
            cardTrackingEvent.cardName,
            cardTrackingEvent.programCategory?.value,
            cardTrackingEvent.programName,
            cardTrackingEvent.cardType,
            cardTrackingEvent.cardModality,
            cardTrackingEvent.cardVisualFilename
        )
    }

    /**
     * Forwards to trackMetric with value right after the screen name, card id ahead of offer id,
     * and the program fields last. Any reordering must follow the tracker's signature.
     */
    fun trackCardProgress(cardTrackingEvent: CardTrackingEvent, value: Double) {
        kaiaTracker.trackMetric(
            screenMapper.toEventScreenName(cardTrackingEvent.screenName),
            value,
            cardTrackingEvent.cardId,
            cardTrackingEvent.cardOfferId,
            cardTrackingEvent.cardName,
            cardTrackingEvent.cardType,
            cardTrackingEvent.cardModality,
            cardTrackingEvent.cardVisualFilename,
            cardTrackingEvent.programCategory?.value,
            cardTrackingEvent.programName
        )
    }

    /**
     * Same argument layout as trackCardProgress, but sent to trackMetricUpdate.
     */
    fun trackCardScore(cardTrackingEvent: CardTrackingEvent, value: Double) {
        kaiaTracker.trackMetricUpdate(
            screenMapper.toEventScreenName(cardTrackingEvent.screenName),
            value,
            cardTrackingEvent.cardId,
            cardTrackingEvent.cardOfferId,
            cardTrackingEvent.cardName,
            cardTrackingEvent.cardType,
            cardTrackingEvent.cardModality,
            cardTrackingEvent.cardVisualFilename,
            cardTrackingEvent.programCategory?.value,
            cardTrackingEvent.programName
        )
    }

    /**
     * Forwards to trackSessionLengths, passing sessionLength, lengthOptions and lengthIndex
     * unchanged. Nothing here checks that lengthIndex falls inside lengthOptions.
     */
    fun trackCardLength(
        sessionLength: Int,
        lengthOptions: List<Int>,
        lengthIndex: Int,
        cardTrackingEvent: CardTrackingEvent
    ) {
        kaiaTracker.trackSessionLengths(
            screenMapper.toEventScreenName(cardTrackingEvent.screenName),
            sessionLength,
            lengthOptions,
            lengthIndex,
            cardTrackingEvent.cardId,
            cardTrackingEvent.cardOfferId,
            cardTrackingEvent.cardName,
            cardTrackingEvent.cardType,
            cardTrackingEvent.cardModality,
            cardTrackingEvent.cardVisualFilename,
            cardTrackingEvent.programCategory?.value,
            cardTrackingEvent.programName
        )
    }

    /**
     * Forwards to trackScreenDetails with the same arguments and order as trackCardView.
     */
    fun trackCardSwipe(cardTrackingEvent: CardTrackingEvent) {
        kaiaTracker.trackScreenDetails(
            screenMapper.toEventScreenName(cardTrackingEvent.screenName),
            cardTrackingEvent.cardOfferId,
            cardTrackingEvent.cardId,
            cardTrackingEvent.cardName,
            cardTrackingEvent.programCategory?.value,
            cardTrackingEvent.programName,
            cardTrackingEvent.cardType,
            cardTrackingEvent.cardModality,
            cardTrackingEvent.cardVisualFilename
        )
    }
}
