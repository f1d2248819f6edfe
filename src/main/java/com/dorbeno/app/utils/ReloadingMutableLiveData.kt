package com.dorbeno.app.utils

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap

/***
 * LiveData with a background reload function which is called after the interval given to [observeWithInterval]
 * has elapsed, between [onActive] and [onInactive]. If [liveData] has multiple observers with different reload
 * intervals, the shortest one will be used.
 * Be aware that [liveData] must have at least one observer, for either the interval or [onReload] to take effect.
 * Also the intervals of observers maybe ignored entirely due to lifecycle states.
 */
class ReloadingMutableLiveData<T>(val onReload: ((liveData: ReloadingMutableLiveData<T>) -> Unit)? = null) : MutableLiveData<T>() {

    private var lastUpdateTime: Long = 0

    private var timer: Timer? = null

    var latestValue: T? = null
        private set

    private val lock = Unit

    // Owners register and go on the main thread while postValue reads it from others.
    private val intervals = ConcurrentHashMap<LifecycleOwner, Long>()

    init {
        rescheduleTimer()
    }

    /**
     * Cancels any pending timer first, so at most one timer per instance exists. It reloads at
     * once when the shortest interval has already passed since the last update, otherwise it
     * schedules a single reload.
     */
    private fun rescheduleTimer() = synchronized(lock) {
        timer?.cancel()
        timer = null

        if (hasActiveObservers() && onReload != null && findEarliestInterval() != null) {
            val timeSinceUpdate = System.currentTimeMillis() - lastUpdateTime

            // While lastUpdateTime is 0 (initially, or after forceReload), timeSinceUpdate is the
            // whole epoch time, so this branch reloads immediately.
            if (timeSinceUpdate >= (findEarliestInterval() ?: 0)) {
                forceReload()
            } else {
                // The delay is the remainder of the shortest interval since the last update. With a
                // 60000 ms interval and an update 20000 ms ago, the reload fires 40000 ms from this call.
                timer = Timer().apply {
                    schedule(object : TimerTask() {
                        override fun run() {
                            notifyReload()
                        }
                    }, ((findEarliestInterval() ?: 0) - timeSinceUpdate).coerceAtLeast(0))
                }
            }
        }
    }

    private fun notifyReload() {
        if (hasActiveObservers()) {
            onReload?.invoke(this)
        }
    }

    /**
     * Null when no owner is registered, which turns reloading off entirely.
     */
    private fun findEarliestInterval() = intervals.minByOrNull { it.value }?.value

    override fun onActive() {
        super.onActive()
        rescheduleTimer()
    }

    override fun onInactive() {
        super.onInactive()
        rescheduleTimer()
    }

    override fun setValue(value: T?) {
        // the API callbacks set the user from their background threads
        if (Looper.myLooper() != Looper.getMainLooper()) return postValue(value)
        super.setValue(value)
        latestValue = value
        // Rescheduling measures elapsed time from this update.
        lastUpdateTime = System.currentTimeMillis()
        rescheduleTimer()
    }

    // off the main thread the value set last, before it reaches the main thread
    override fun getValue(): T? = if (Looper.myLooper() != Looper.getMainLooper()) latestValue else super.getValue()

    override fun postValue(value: T?) {
        super.postValue(value)
        latestValue = value
        lastUpdateTime = System.currentTimeMillis()
        rescheduleTimer()
    }

    fun observeWithInterval(owner: LifecycleOwner, interval: Long, observer: Observer<T>) {
        try {
            super.observe(owner, observer)
            // One interval per owner; a second call with the same owner replaces it. The entry is
            // dropped when that owner is destroyed.
            intervals[owner] = interval
            owner.lifecycle.addObserver(
                object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroyed(source: LifecycleOwner) {
                        intervals.remove(source)
                    }
                },
            )
        } catch (indexOutOfBoundsException: IndexOutOfBoundsException) {
            AppLogger.logException(indexOutOfBoundsException)
            // A failed registration leaves no interval behind, so that owner never drives reloads.
            intervals.remove(owner)
        }
        rescheduleTimer()
    }

    fun forceReload() {
        // Marks the data as stale so the next reschedule reloads immediately instead of waiting.
        lastUpdateTime = 0
        notifyReload()
    }
}
