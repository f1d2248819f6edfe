/*
 * Reports that the user selected a notification on an onboarding screen as one tracking action,
 * always tagged with the onboarding area, the select action, the notification object type and the
 * given screen.
 */
package app.analytics3

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.Action
import com.dorbeno.app.model.tracking.Area
import com.dorbeno.app.model.tracking.ObjectType
import com.dorbeno.app.model.tracking.ScreenName

class NotificationTracker(private val trackingRepository: TrackingRepository) {
    fun trackNotificationScreen(screenName: ScreenName) {
        trackingRepository.trackAction(
            Area.OnBoarding,
            Action.Select,
            ObjectType.Notification,
            screenName
        )
    }
}
