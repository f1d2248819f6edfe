package com.dorbeno.app.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {
    /**
     * postValue and setValue set this, so every value, also the null of clear and call, is
     * delivered to observers.
     */
    private val pending = AtomicBoolean(false)

    companion object {}

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            AppLogger.warning("Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, {
            // The first wrapped observer to see the flag consumes it; any other observer skips the
            // same value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun postValue(value: T?) {
        pending.set(true)
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Clears the value of the live data.
     */
    fun clear() {
        postValue(null)
    }

    /**
     * Sends an event that carries no value; like clear, it may be called from any thread.
     */
    fun call() {
        postValue(null)
    }
}
