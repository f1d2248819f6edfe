/*
 * Registers a screen-view observer on this owner's lifecycle, naming the screen first.
 */
package app.tracking

import androidx.lifecycle.LifecycleOwner
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.view.ScreenViewLifeCycleObserver

fun LifecycleOwner.attachScreenTracking(
    screenTrackingLifeCycleObserver: ScreenViewLifeCycleObserver,
    screenName: ScreenName
) {
    lifecycle.apply {
        // The name is set before registering, because addObserver can deliver catch-up lifecycle
        // events straight away.
        screenTrackingLifeCycleObserver.screenName = screenName
        addObserver(screenTrackingLifeCycleObserver)
    }
}
