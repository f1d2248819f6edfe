/*
 * Runs a callback once or repeatedly on a background coroutine after an initial delay. A single
 * lazy job is built at construction and reads the fields only after start has set them and started
 * it. A second start does not restart the job, because starting a job that has already started, or
 * been cancelled, does nothing. cancel stops that job but leaves the scope alive.
 */
package com.dorbeno.shared.kcc.common.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Timer {
    private var onTick: (() -> Unit)? = null
    private var onFinish: (() -> Unit)? = null
    private var initialDelay: Long = 0
    private var period: Long = 0

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * LAZY keeps the loop from running before start has filled in the fields it reads.
     */
    private fun startCoroutineTimer(action: () -> Unit) = scope.launch(Dispatchers.Default, start = CoroutineStart.LAZY) {
        delay(initialDelay)
        // no period means run once
        if (period <= 0) action()
        else while (true) {
            // With a positive period, the next tick comes period milliseconds after this action
            // returns, so the action's own run time adds to the spacing.
            action()
            delay(period)
        }
    }

    // initialize one timer on Default thread
    private val timer = startCoroutineTimer {
        onTick?.invoke()
        // onFinish runs in its own coroutine on the main dispatcher
        scope.launch(Dispatchers.Main) { onFinish?.invoke() }
    }

    fun cancel() {
        timer.cancel()
    }

    fun start(period: Long, initialDelay: Long, onTick: (() -> Unit)?, onFinish: (() -> Unit)?) {
        this.onTick = onTick
        this.onFinish = onFinish
        this.initialDelay = initialDelay
        this.period = period
        // The fields must be assigned before this call, since the coroutine reads them only once
        // it runs.
        timer.start()
    }
}
