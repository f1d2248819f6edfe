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
    /**
     * The host app's form: production releases send base64-encoded payloads, and the app id is
     * named its namespace there.
     */
    constructor(endpoint: String, isProd: Boolean, logLevel: LogLevel, namespace: String) :
        this(endpoint, isProd, logLevel, appId = namespace)

    enum class LogLevel {
        OFF,
        DEBUG,
    }

    companion object
}
