package com.dorbeno.kcc.utils

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.w_2
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T : Any?> : w_2<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (h()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward a value only once after it has been set
        super.observe(owner, { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun q(value: T?) {
        // Set before super.q so the wrapped observer sees pending as true.
        pending.set(true)
        super.q(value)
    }

    fun clear() {
        // Goes through q, so pending is set for null like any other value.
        q(null)
    }

    fun postClear() {
        n(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
