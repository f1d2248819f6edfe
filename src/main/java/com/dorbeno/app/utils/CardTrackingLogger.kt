package com.dorbeno.app.utils

import android.content.Context
import com.dorbeno.app.manager.repository.EnvironmentRepository

/**
 * The event tracker behind the training cards: its set-up, its on/off switch and the card events.
 */
interface CardTrackingLogger {
    fun initTracking(context: Context, environmentRepository: EnvironmentRepository)

    fun setEnabled(enabled: Boolean)

    fun isStarted(): Boolean

    fun trackStartCard(cardOfferId: Long, secondsElapsed: Long)

    fun trackFinishCard(cardOfferId: Long, secondsElapsed: Long)

    fun trackCompleteCard(cardOfferId: Long, secondsElapsed: Long)

    fun trackCancelCard(cardOfferId: Long, secondsElapsed: Long)

    fun trackAudioVariantSelection(cardOfferId: Long, userSelection: String, options: List<String>)
}
