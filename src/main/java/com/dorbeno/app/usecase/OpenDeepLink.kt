package com.dorbeno.app.usecase

import com.dorbeno.app.view.general.deeplink.DeepLink

/**
 * Deep link handling finished, deep link should be opened.
 */
class OpenDeepLink(
    /**
     * The deep link that should be opened. It is fixed at construction and never changes.
     */
    val deepLink: DeepLink?
) : SealedBaseX()
