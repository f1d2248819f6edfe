package com.dorbeno.app.manager

import android.os.SystemClock

/**
 * Measures the time passed since it was created or last reset.
 */
class ElapsedTimer {

    private var startMillis = SystemClock.elapsedRealtime()

    fun elapsedMillis(): Long = SystemClock.elapsedRealtime() - startMillis

    fun reset() {
        startMillis = SystemClock.elapsedRealtime()
    }
}
