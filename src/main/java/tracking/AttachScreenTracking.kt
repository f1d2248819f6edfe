package tracking

import androidx.lifecycle.LifecycleOwner
import app.tracking.attachScreenTracking
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.view.ScreenViewLifeCycleObserver

/**
 * Tracks the owner's screen views under the given name (see app.tracking.attachScreenTracking).
 */
fun attachScreenTracking(owner: LifecycleOwner, observer: ScreenViewLifeCycleObserver, screenName: ScreenName) =
    owner.attachScreenTracking(observer, screenName)
