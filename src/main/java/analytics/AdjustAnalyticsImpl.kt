/*
 * Implements the gdpr AdjustAnalytics interface by passing start and install-referrer intents
 * straight on to the injected AdjustManager.
 */
package analytics

import android.content.Intent
import com.dorbeno.app.manager.repository.AdjustManager
import gdpr.AdjustAnalytics

class AdjustAnalyticsImpl(private val adjustRepository: AdjustManager) : AdjustAnalytics {

    override fun start() = adjustRepository.initialize()

    override fun trackInstallReferrer(intent: Intent) = adjustRepository.onReferrerReceived(intent)
}
