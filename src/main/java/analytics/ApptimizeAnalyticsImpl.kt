/*
 * Adapts AppSettingsRepository to the gdpr A/B testing use case. Each override forwards to one
 * repository member, and this class keeps no state of its own.
 */
package analytics

import com.dorbeno.app.manager.repository.AppSettingsRepository
import com.dorbeno.app.model.InternalApptimizeTestInfo
import gdpr.GdprAbTestingUseCase
import kotlin.concurrent.thread

class ApptimizeAnalyticsImpl(private val apptimizeRepository: AppSettingsRepository) : GdprAbTestingUseCase {

    override fun isEnabled(): Boolean = apptimizeRepository.experimentFlag.isEnabled

    override fun getTestInfos(): Map<String, InternalApptimizeTestInfo> = apptimizeRepository.apptimizeTests

    override fun updateApptimizeKey(apptimizeKey: String) = apptimizeRepository.enable(apptimizeKey)

    /**
     * The repository refuses the main thread for the customer user id, so this runs on its own
     * thread.
     */
    override fun changeUser(oldUserId: Long?, userId: Long) {
        // The thread starts at once and is not joined. changeUser returns before the update runs,
        // and a failure stays on that thread.
        thread { apptimizeRepository.updateTimestamp(oldUserId, userId) }
    }

    override fun setCorporateName(corporateName: String) = apptimizeRepository.remove(corporateName)

    /**
     * A null value is passed through unchanged.
     */
    override fun trackEvent(eventName: String, value: Double?) = apptimizeRepository.putDouble(eventName, value)

    override fun clear() = apptimizeRepository.clear()
}
