/*
 * Lifecycle observer that, on the owner's ON_DESTROY, cancels its Timer when one is held; a null
 * timer is left alone.
 */
package com.dorbeno.app.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Timer

class ConnectionMeasure : LifecycleObserver {
    private var timer: Timer? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected fun onCleared() {
        if (timer != null) {
            timer!!.cancel()
        }
    }
}
