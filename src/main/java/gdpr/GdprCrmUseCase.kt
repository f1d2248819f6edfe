package gdpr

import com.dorbeno.app.utils.App

/**
 * The CRM (Braze): set-up, the identified user, custom events and the user's A/B tests.
 */
interface GdprCrmUseCase {
    fun init(app: App)

    fun identify(email: String, userId: String)

    fun trackEvent(eventName: String, params: Map<String, Any?>?)

    fun sendTests(tests: Array<String>)
}
