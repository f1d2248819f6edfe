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

    /** Tells the CRM that the user's training schedule changed. */
    fun sync()

    /** The schedule was left unchanged: nothing to tell. */
    fun cancel()
}
