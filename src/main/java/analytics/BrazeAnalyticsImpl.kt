/*
 * Adapts AnalyticsTracker to the gdpr CRM use case by forwarding init, events and test names to
 * it.
 */
package analytics

import com.dorbeno.app.manager.AnalyticsTracker
import com.dorbeno.app.utils.App
import gdpr.GdprCrmUseCase

class BrazeAnalyticsImpl(private val brazeRepository: AnalyticsTracker) : GdprCrmUseCase {

    override fun init(app: App) = brazeRepository.initialize(app)

    /**
     * The CRM knows the user by id; the email is not passed on.
     */
    override fun identify(email: String, userId: String) = brazeRepository.trackPageView(userId)

    override fun trackEvent(eventName: String, params: Map<String, Any?>?) =
        brazeRepository.trackCustomEvent(eventName, params)

    override fun sendTests(tests: Array<String>) = brazeRepository.createCustomEvent(tests)

    /**
     * sync sends only a fixed training_schedule_updated event with no parameters.
     */
    override fun sync() = brazeRepository.trackCustomEvent("training_schedule_updated", null)

    /**
     * Nothing is queued in this class, so cancel has no work to do and returns Unit.
     */
    override fun cancel() = Unit
}
