package gdpr

/**
 * The crash log (Firebase Crashlytics): the user id, custom keys, log lines and exceptions.
 */
interface GdprCrashlogUseCase {
    fun setUserId(userId: String)

    fun setInt(key: String, value: Int)

    fun setString(key: String, value: String)

    fun log(message: String)

    fun recordException(throwable: Throwable)
}
