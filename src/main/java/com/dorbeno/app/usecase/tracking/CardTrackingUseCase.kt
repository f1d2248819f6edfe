/*
 * Sends analytics for one card offer at a time to three sinks: a card tracking reporter that gets
 * a CardTrackingEvent built from the offer, an event tracker keyed by offer id with elapsed
 * seconds, and CardEvent objects tracked through the GDPR CRM use case. The outer class only
 * forwards calls to its current CardTracker. beginTracking creates that tracker, and until it is
 * first called the field is null, so every other public method does nothing. Each tracker measures
 * time from its own construction, so calling beginTracking again restarts the clock and drops the
 * previous tracker.
 */
package com.dorbeno.app.usecase.tracking

import android.os.SystemClock
import androidx.lifecycle.LifecycleObserver
import app.tracking2.CardTrackingReporter
import com.dorbeno.app.manager.CardEvent
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.tracking.CardTrackingEvent
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.EventTracker
import gdpr.GdprCrmUseCase
import java.util.concurrent.TimeUnit

class CardTrackingUseCase(
    private val gdprCRMUseCase: GdprCrmUseCase,
    private val eventsRepository: EventTracker,
    private val cardTrackingRepository: CardTrackingReporter,
) {
    /**
     * Replaced as a whole by beginTracking and never set back to null here, so the last offer
     * stays tracked until another one begins.
     */
    private var cardTracker: CardTracker? = null

    fun startTracking(screenName: ScreenName) {
        cardTracker?.startTracking(screenName)
    }

    fun stopTracking(screenName: ScreenName) {
        cardTracker?.stopTracking(screenName)
    }

    fun sendScreenEvent(screenName: ScreenName) {
        cardTracker?.sendScreenEvent(screenName)
    }

    fun recordElapsedTime() {
        cardTracker?.recordElapsedTime()
    }

    fun sendEventWithValue(screenName: ScreenName, value: Double) {
        cardTracker?.sendEventWithValue(screenName, value)
    }

    fun sendEventWithDuration(screenName: ScreenName, duration: Double) {
        cardTracker?.sendEventWithDuration(screenName, duration)
    }

    fun beginTracking(cardOffer: CardOffer, screenName: ScreenName) {
        // The new tracker's clock starts here, so the swipe and start events sent by resetTracking
        // come at an elapsed time of zero.
        val cardTracker = CardTracker(cardOffer, gdprCRMUseCase)
        cardTracker.resetTracking(screenName)
        // Assigned only after resetTracking returns, so if it throws, the earlier tracker stays in
        // place.
        this.cardTracker = cardTracker
    }

    fun sendSelectionEvent(
        screenName: ScreenName, selectedLength: Int, lengthOptions: List<Int>, optionIndex: Int
    ) {
        cardTracker?.sendSelectionEvent(
            screenName, selectedLength, lengthOptions, optionIndex
        )
    }

    /**
     * Inner so it can use the outer reporter and event tracker; the GDPR use case is passed in
     * separately, and beginTracking hands it the outer one.
     */
    inner class CardTracker(
        private val cardOffer: CardOffer,
        private val gdprCRMUseCase: GdprCrmUseCase,
    ) : LifecycleObserver {
        /**
         * Read once at construction from a monotonic clock that keeps counting through device
         * sleep and ignores wall-clock changes.
         */
        private val startTime = SystemClock.elapsedRealtime()

        private fun elapsedSeconds(): Long {
            // Integer truncation: 2,999 ms since construction reports 2 s, and anything under
            // 1,000 ms reports 0.
            return TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - startTime)
        }

        fun sendScreenEvent(screenName: ScreenName) {
            // Every method here fills CardTrackingEvent the same way: the card type name is null
            // when the type is CardType.UnknownCard, and the last argument is always null. This
            // one sends only the reporter's dismiss call, with no elapsed time and no CardEvent.
            cardTrackingRepository.trackCardDismiss(
                CardTrackingEvent(
                    screenName,
                    cardOffer.id,
                    cardOffer.card.id,
                    cardOffer.card.title,
                    cardOffer.card.programVersion.program.programCategoryName,
                    cardOffer.card.programVersion.program.programCategoryTitle,
                    cardOffer.card.type.takeIf { it != CardType.UnknownCard }?.name,
                    cardOffer.card.modality,
                    null
                )
            )
        }

        fun startTracking(screenName: ScreenName) {
            // Besides the reporter's view call, this records a skip with elapsed seconds and a
            // cancelled CardEvent, so one call yields three events.
            cardTrackingRepository.trackCardView(
                CardTrackingEvent(
                    screenName,
                    cardOffer.id,
                    cardOffer.card.id,
                    cardOffer.card.title,
                    cardOffer.card.programVersion.program.programCategoryName,
                    cardOffer.card.programVersion.program.programCategoryTitle,
                    cardOffer.card.type.takeIf { it != CardType.UnknownCard }?.name,
                    cardOffer.card.modality,
                    null
                )
            )
            eventsRepository.trackCardSkip(cardOffer.id, elapsedSeconds())

            CardEvent.CardCancelledEvent(gdprCRMUseCase).track(cardOffer)
        }

        fun stopTracking(screenName: ScreenName) {
            // Pairs the reporter's tap call with a completion record carrying elapsed seconds and
            // a completed CardEvent.
            cardTrackingRepository.trackCardTap(
                CardTrackingEvent(
                    screenName,
                    cardOffer.id,
                    cardOffer.card.id,
                    cardOffer.card.title,
                    cardOffer.card.programVersion.program.programCategoryName,
                    cardOffer.card.programVersion.program.programCategoryTitle,
                    cardOffer.card.type.takeIf { it != CardType.UnknownCard }?.name,
                    cardOffer.card.modality,
                    null
                )
            )
            eventsRepository.trackCardComplete(cardOffer.id, elapsedSeconds())
            CardEvent.CardCompletedEvent(gdprCRMUseCase).track(cardOffer)
        }

        fun recordElapsedTime() {
            // Writes only to the event tracker; the reporter gets nothing here.
            eventsRepository.trackCardView(cardOffer.id, elapsedSeconds())
        }

        fun sendEventWithValue(screenName: ScreenName, value: Double) {
            cardTrackingRepository.trackCardProgress(
                CardTrackingEvent(
                    screenName,
                    cardOffer.id,
                    cardOffer.card.id,
                    cardOffer.card.title,
                    cardOffer.card.programVersion.program.programCategoryName,
                    cardOffer.card.programVersion.program.programCategoryTitle,
                    cardOffer.card.type.takeIf { it != CardType.UnknownCard }?.name,
                    cardOffer.card.modality,
                    null
                ), value
            )
        }

        fun sendEventWithDuration(screenName: ScreenName, duration: Double) {
            // The duration is passed as given; it does not come from this tracker's clock.
            cardTrackingRepository.trackCardScore(
                CardTrackingEvent(
                    screenName,
                    cardOffer.id,
                    cardOffer.card.id,
                    cardOffer.card.title,
                    cardOffer.card.programVersion.program.programCategoryName,
                    cardOffer.card.programVersion.program.programCategoryTitle,
                    cardOffer.card.type.takeIf { it != CardType.UnknownCard }?.name,
                    cardOffer.card.modality,
                    null
                ), duration
            )
        }

        fun resetTracking(screenName: ScreenName) {
            cardTrackingRepository.trackCardSwipe(
                CardTrackingEvent(
                    screenName,
                    cardOffer.id,
                    cardOffer.card.id,
                    cardOffer.card.title,
                    cardOffer.card.programVersion.program.programCategoryName,
                    cardOffer.card.programVersion.program.programCategoryTitle,
                    cardOffer.card.type.takeIf { it != CardType.UnknownCard }?.name,
                    cardOffer.card.modality,
                    null
                )
            )
            // Start is recorded with a fixed 0 rather than elapsedSeconds, because the tracker was
            // just created.
            eventsRepository.trackStartCard(cardOffer.id, 0)
            CardEvent.CardStartedEvent(gdprCRMUseCase).track(cardOffer)
        }

        fun sendSelectionEvent(
            screenName: ScreenName,
            selectedLength: Int,
            lengthOptions: List<Int>,
            optionIndex: Int
        ) {
            // The selection arguments are passed through in order without checks, so optionIndex
            // is not bounded against lengthOptions here.
            cardTrackingRepository.trackCardLength(
                selectedLength,
                lengthOptions,
                optionIndex,
                CardTrackingEvent(
                    screenName,
                    cardOffer.id,
                    cardOffer.card.id,
                    cardOffer.card.title,
                    cardOffer.card.programVersion.program.programCategoryName,
                    cardOffer.card.programVersion.program.programCategoryTitle,
                    cardOffer.card.type.takeIf { it != CardType.UnknownCard }?.name,
                    cardOffer.card.modality,
                    null
                )
            )
        }
    }

}
