package com.dorbeno.app.manager

import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity

/**
 * Each constant holds a bare host name with no scheme or path.
 * The system property dorbeno.collectorUrl (scheme and host) replaces them when it is set.
 */
enum class SnowplowEnvoironment(private val defaultUrl: String) {
    Collector("collector.app-backend.example"),
    Mini("snowplow-mini.app-dev.example")
    ;

    val url: String
        get() = collectorUrl?.substringAfter("://") ?: defaultUrl

    /**
     * HTTPS, or plain HTTP when dorbeno.collectorUrl names it (local test servers speak http).
     */
    val security: RequestSecurity
        get() = if (collectorUrl?.startsWith("http://") == true) RequestSecurity.HTTP else RequestSecurity.HTTPS

    private val collectorUrl: String?
        get() = System.getProperty("dorbeno.collectorUrl")
}
