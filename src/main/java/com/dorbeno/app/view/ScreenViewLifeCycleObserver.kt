/*
 * Tracks screen entry on ON_RESUME and exit on ON_PAUSE of the lifecycle it observes, both under
 * screenName, which must be set before the first resume because an unset lateinit throws when
 * read.
 */
package com.dorbeno.app.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.ScreenName

class ScreenViewLifeCycleObserver(
    private val trackingRepository: TrackingRepository
) : LifecycleObserver {
    lateinit var screenName: ScreenName

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        trackingRepository.trackScreen(screenName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        trackingRepository.trackScreenExit(screenName)
    }
}
