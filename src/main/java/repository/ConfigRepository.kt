package repository

/**
 * Whether events are sent at all. Tracking is on until it is switched off.
 */
class ConfigRepository {
    private var trackingEnabled = true

    fun isTrackingEnabled() = trackingEnabled

    fun setTrackingEnabled(enabled: Boolean) {
        trackingEnabled = enabled
    }
}
