/*
 * Measures how long one card offer stays open and reports view, close, skip, pause and
 * elapsed-time events. At most one tracker exists at a time: startTracking replaces any earlier
 * one and registers it with the process lifecycle, so moves to background and foreground log
 * elapsed time. finishTracking and abandonTracking send a final event and unregister, while
 * suspendTracking only reports a pause and keeps the tracker.
 */
package com.dorbeno.app.manager

import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardOfferList
import com.dorbeno.app.utils.Events
import java.util.concurrent.TimeUnit

object CardTrackingManager {

    private var tracker: CardTracker? = null

    /**
     * Removing the observer before dropping the reference keeps a finished tracker from still
     * getting process lifecycle callbacks.
     */
    private fun unregisterTracker() {
        tracker?.let {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
        }
        tracker = null
    }

    fun finishTracking() {
        tracker?.reportClosed()
        unregisterTracker()
    }

    fun abandonTracking() {
        tracker?.reportSkipped()
        unregisterTracker()
    }

    fun suspendTracking() {
        tracker?.reportPaused()
    }

    fun startTracking(cardOfferId: Long) {
        // An earlier tracker is dropped here without reporting closed or skipped.
        unregisterTracker()

        tracker = CardTracker(cardOfferId).also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
            it.reportViewed()
        }
    }

    class CardTracker(
        private val cardOfferId: Long
    ) : LifecycleObserver {
        private val startRealtime = SystemClock.elapsedRealtime()
        private var inBackground = false

        private fun elapsedSeconds(): Long {
            // elapsedRealtime keeps counting during deep sleep, and toSeconds truncates, so 2999
            // ms becomes 2 seconds.
            val elapsedMillis = SystemClock.elapsedRealtime() - startRealtime
            return TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)
        }

        private fun findCardOffer(): CardOffer? {
            // Yields null when no list is loaded or the offer is not among the uncompleted ones,
            // and the reports then skip the notifier dispatch.
            val cardOfferList = GlobalContext.cardOffersLiveData.value as CardOfferList?
            return cardOfferList?.uncompletedCardOffersMap?.get(cardOfferId)
        }

        fun reportClosed() {
            Events.cardTracking.cardClosed(cardOfferId, elapsedSeconds())
            findCardOffer()?.let {
                CardOfferNotifier.dispatch(CardOfferNotifier.Closed(), it)
            }
        }

        fun reportSkipped() {
            Events.cardTracking.cardSkipped(cardOfferId, elapsedSeconds())
            findCardOffer()?.let {
                CardOfferNotifier.dispatch(CardOfferNotifier.Skipped(), it)
            }
        }

        fun reportPaused() {
            Events.cardTracking.cardPaused(cardOfferId, elapsedSeconds())
        }

        fun reportViewed() {
            Events.cardTracking.cardViewed(cardOfferId)
            findCardOffer()?.let {
                CardOfferNotifier.dispatch(CardOfferNotifier.Viewed(), it)
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            inBackground = true
            Events.cardTracking.cardElapsed(cardOfferId, elapsedSeconds())
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            // Skips the catch-up ON_START that addObserver delivers while the app is already in
            // the foreground; after one ON_STOP, every later start logs elapsed time.
            if (inBackground)
                Events.cardTracking.cardElapsed(cardOfferId, elapsedSeconds())
        }
    }
}
