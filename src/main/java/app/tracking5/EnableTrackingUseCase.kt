package app.tracking5

/**
 * Turns analytics tracking on or off according to the user's consent.
 */
interface EnableTrackingUseCase {
    fun isTrackingEnabled(): Boolean

    /**
     * Applies the current consent to every tracker.
     */
    fun syncTrackingConsent()
}
