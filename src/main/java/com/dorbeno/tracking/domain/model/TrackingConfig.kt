package com.dorbeno.tracking.domain.model

import kotlinx.serialization.Serializable

/**
 * Serialized input may omit nameSpace; the default is then used.
 */
@Serializable
data class TrackingConfig(
    val emitterUrl: String,
    val base64Enabled: Boolean,
    val logLevel: LogLevel,
    val appId: String,
    val nameSpace: String = "snowplowTracker",
) {
    enum class LogLevel {
        OFF,
        DEBUG,
    }

    companion object
}
