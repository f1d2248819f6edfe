package com.dorbeno.app

import com.dorbeno.standin.BackendStandIn

/** Starts the backend stand-ins and points the app's settings at them, before the app starts. */
object AppBackend {
    fun start() {
        BackendStandIn.start()
        System.setProperty("dorbeno.apiBaseUrl", BackendStandIn.apiBaseUrl())
        System.setProperty("dorbeno.mediaBaseUrl", BackendStandIn.mediaBaseUrl())
        System.setProperty("dorbeno.webBaseUrl", "http://" + BackendStandIn.webHost())
        System.setProperty("dorbeno.motionCoachBaseUrl", BackendStandIn.motionCoachBaseUrl())
        System.setProperty("dorbeno.collectorUrl", BackendStandIn.collectorUrl())
    }
}
