package com.dorbeno.app.view.general.splash

/**
 * The insurer web page to open in the browser: the link's token and type, and the user's
 * one-time token when one was loaded.
 */
data class BrowserLink(
    val token: String?,
    val type: String?,
    val oneTimeToken: String? = null
)
