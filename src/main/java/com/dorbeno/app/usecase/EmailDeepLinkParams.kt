/*
 * Carries an email together with an optional deep link and an optional extra string.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.view.general.deeplink.DeepLink

class EmailDeepLinkParams(
    val deepLink: DeepLink?,
    val email: String,
    val extra: String?
)
