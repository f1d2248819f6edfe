/*
 * Adapts crash reporting to the gdpr crashlog use case. setUserId goes through the injected
 * KeyHandler. Keys, log lines and exceptions go straight to the FirebaseCrashlytics singleton.
 */
package analytics

import com.dorbeno.app.manager.repository.KeyHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gdpr.GdprCrashlogUseCase

class FirebaseAnalyticsImpl(private val firebaseRepository: KeyHandler) : GdprCrashlogUseCase {

    override fun setUserId(userId: String) = firebaseRepository.clearKey(userId)

    /**
     * The typed setCustomKey overload keeps the value's type in the crash report.
     */
    override fun setInt(key: String, value: Int) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)

    override fun setString(key: String, value: String) = FirebaseCrashlytics.getInstance().setCustomKey(key, value)

    override fun log(message: String) = FirebaseCrashlytics.getInstance().log(message)

    override fun recordException(throwable: Throwable) = FirebaseCrashlytics.getInstance().recordException(throwable)
}
