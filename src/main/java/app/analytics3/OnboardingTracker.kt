/*
 * Stores onboarding answers in the shared UserSelectedPropertiesHolder object and sends them along
 * with screen events. The setters only write to that holder. trackScreen reads the stored
 * properties and passes them, with the screen name, to the tracking repository, so a setter must
 * run before trackScreen for its value to reach that event. clearTrackingPreferences resets the
 * holder for everything that refers to it.
 */
package app.analytics3

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.manager.repository.UserSelectedPropertiesHolder
import com.dorbeno.app.model.tracking.ScreenName

class OnboardingTracker(private val trackingRepository: TrackingRepository) {
    /**
     * This refers to one shared object rather than a per-instance store, so values persist across
     * tracker instances.
     */
    private val trackingPreferences = UserSelectedPropertiesHolder

    fun clearTrackingPreferences() {
        trackingPreferences.reset()
    }

    fun setBestExerciseTime(bestExerciseTime: String) {
        trackingPreferences.setBestExerciseTime(bestExerciseTime)
    }

    /**
     * This writes the native Android notifications property.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        trackingPreferences.setNativeAndroidNotifications(enabled)
    }

    fun setReminderEnabled(enabled: Boolean) {
        trackingPreferences.setNotificationPrompt(enabled)
    }

    fun setNotificationTime(notificationTimePicker: String) {
        trackingPreferences.setNotificationTimePicker(notificationTimePicker)
    }

    fun setOnboardingCompleted(enabled: Boolean) {
        trackingPreferences.setReadyForFirstSession(enabled)
    }

    fun trackScreen(screenName: ScreenName) {
        // nativeIOSNotifications is sent as well, though no method in this class sets it.
        val userTrackingProperties = trackingPreferences.getUserSelectedProperties()
        trackingRepository.trackEvent(
            screenName,
            userTrackingProperties.readyForFirstSession,
            userTrackingProperties.bestExerciseTime,
            userTrackingProperties.notificationPrompt,
            userTrackingProperties.nativeIOSNotifications,
            userTrackingProperties.notificationTimePicker,
            userTrackingProperties.nativeAndroidNotifications
        )
    }
}
