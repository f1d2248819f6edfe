package gdpr

import com.dorbeno.app.model.InternalApptimizeTestInfo

/**
 * A/B testing (Apptimize) as the app uses it: tests, user, corporate attribute and events.
 */
interface GdprAbTestingUseCase {
    /**
     * Whether the experiment flag of the A/B testing vendor is on.
     */
    fun isEnabled(): Boolean

    fun getTestInfos(): Map<String, InternalApptimizeTestInfo>

    fun updateApptimizeKey(apptimizeKey: String)

    fun changeUser(oldUserId: Long?, userId: Long)

    fun setCorporateName(corporateName: String)

    fun trackEvent(eventName: String, value: Double? = null)

    fun clear()
}
