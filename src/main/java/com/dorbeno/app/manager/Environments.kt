package com.dorbeno.app.manager

import java.net.URI

/**
 * The backend environments the app can run against. signupBaseUrl and startKaiaBaseUrl are bare
 * host names (no scheme or path). The backend and media servers the app talks to are read from
 * the system properties dorbeno.apiBaseUrl and dorbeno.mediaBaseUrl when they are set, the web front
 * end (scheme and host) from dorbeno.webBaseUrl.
 */
enum class Environments(
    private val defaultApiBaseUrl: String,
    private val defaultMediaBaseUrl: String,
    private val defaultSignupBaseUrl: String,
    private val defaultStartKaiaBaseUrl: String,
    val deeplinkScheme: String,
    val adjustAppToken: String,
    val apptimizeKey: String,
    val zendeskURL: String,
    val zendeskAppID: String,
    val zendeskOAuthClientID: String,
    val supportEmail: String,
    val target: EnvironmentTarget,
    val region: EnvironmentRegion,
    val disease: EnvironmentDisease
) {
    MSK_US_PROD(
        defaultApiBaseUrl = "https://api.app-backend.example/",
        defaultMediaBaseUrl = "https://media.app-backend.example",
        defaultSignupBaseUrl = "signup.app-backend.example",
        defaultStartKaiaBaseUrl = "start.app-backend.example",
        deeplinkScheme = "dorbeno",
        adjustAppToken = "",
        apptimizeKey = "",
        zendeskURL = "https://support.app-backend.example",
        zendeskAppID = "",
        zendeskOAuthClientID = "",
        supportEmail = "support@app-backend.example",
        target = EnvironmentTarget.PROD,
        region = EnvironmentRegion.US,
        disease = EnvironmentDisease.BP
    );

    /**
     * Full URL with a trailing slash, as Retrofit needs it.
     */
    val apiBaseUrl: String
        get() = System.getProperty("dorbeno.apiBaseUrl") ?: defaultApiBaseUrl

    /**
     * Full URL without a trailing slash; media paths are appended with "/".
     */
    val mediaBaseUrl: String
        get() = System.getProperty("dorbeno.mediaBaseUrl") ?: defaultMediaBaseUrl

    val signupBaseUrl: String
        get() = webBaseUrl?.authority ?: defaultSignupBaseUrl

    val startKaiaBaseUrl: String
        get() = webBaseUrl?.authority ?: defaultStartKaiaBaseUrl

    /**
     * The web front end's scheme: https, or the one dorbeno.webBaseUrl names (local test servers speak http).
     */
    val webScheme: String
        get() = webBaseUrl?.scheme ?: "https"

    private val webBaseUrl: URI?
        get() = System.getProperty("dorbeno.webBaseUrl")?.let(URI::create)
}
