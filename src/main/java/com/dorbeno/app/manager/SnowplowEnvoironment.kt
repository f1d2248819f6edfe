package com.dorbeno.app.manager

/**
 * Each constant holds a bare host name with no scheme or path.
 */
enum class SnowplowEnvoironment(val url: String) {
    Collector("collector.app-backend.example"),
    Mini("snowplow-mini.app-dev.example")
}
