/*
 * Runs one fixed 11-second countdown and forwards its tick and finish events to callbacks.
 * startTimer stores both callbacks before starting the single shared timer, so the lateinit fields
 * are set before any event can fire.
 */
package com.dorbeno.kcc.domain.usecase

import android.os.CountDownTimer

class CountdownTimerUseCase {

    private lateinit var onTickListener: (Long) -> Unit
    private lateinit var onCompleteListener: () -> Unit


    /**
     * The tick interval equals the whole duration, so onTick does not give a per-second countdown.
     */
    private val timer = object : CountDownTimer(TIMER_DURATION_MS, TIMER_DURATION_MS) {
        override fun onTick(millisUntilFinished: Long) {
            onTickListener(millisUntilFinished)
        }

        override fun onFinish() {
            onCompleteListener()
        }
    }

    fun startTimer(onTickListener: (Long) -> Unit, onCompleteListener: () -> Unit) {
        this.onTickListener = onTickListener
        this.onCompleteListener = onCompleteListener
        timer.start()
    }

    fun cancelTimer() {
        timer.cancel()
    }

    companion object {
        private const val TIMER_DURATION_MS = 11000L
    }
}
