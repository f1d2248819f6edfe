package com.dorbeno.app.manager

/**
 * The Braze tracker (DI provides BrazeManager as it) under the name the therapy week uses.
 */
typealias BrazeRepository = AnalyticsTracker

fun AnalyticsTracker.track(name: String, properties: Map<String, Any>) = trackCustomEvent(name, properties)
