/*
 * Works out whether tracking is allowed and pushes that single flag to both the event tracker and
 * the tracking repository, so the two never disagree after a sync.
 */
package app.tracking5

import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.usecase.UserProvider
import com.dorbeno.app.utils.EventTracker

class GdprTrackingSync(
    private val environmentRepository: EnvironmentRepository,
    private val getUserUseCase: UserProvider,
    private val eventsRepository: EventTracker,
    private val trackingRepository: TrackingRepository
) : EnableTrackingUseCase {

    /**
     * Reflects whether the event tracker has started, not the stored consent.
     */
    override fun isTrackingEnabled(): Boolean = eventsRepository.isStarted()

    override fun syncTrackingConsent() {
        // In the EU this is true only when the user's profile has an acceptedTrackingAt. A null
        // user or profile gives false.
        val isEnabled = if (environmentRepository.isEuRegion) {
            getUserUseCase.requireUser()?.profile?.acceptedTrackingAt != null
        } else {
            true
        }

        eventsRepository.setEnabled(isEnabled)
        trackingRepository.setTrackingEnabled(isEnabled)
    }

}
