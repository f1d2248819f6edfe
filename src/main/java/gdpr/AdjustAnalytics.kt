package gdpr

import android.content.Intent

/**
 * Install attribution (Adjust): started with the app, told of the install referrer.
 */
interface AdjustAnalytics {
    fun start()

    fun trackInstallReferrer(intent: Intent)
}
