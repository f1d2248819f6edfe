package timing

import com.dorbeno.app.manager.GlobalContext

/**
 * Reports how long a finished training took, in minutes, as the value of an A/B-testing event.
 */
object DurationTracker {
    private const val TRAINING_DURATION = "TRAINING_DURATION_MINUTES"

    fun track(minutes: Float) {
        GlobalContext.gdprABTestingUseCase.trackEvent(TRAINING_DURATION, minutes.toDouble())
    }
}
