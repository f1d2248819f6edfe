package com.dorbeno.app.model.tracking.param

import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName

/**
 * @param buttonTextLocalized Raw text of the button
 */
data class SelectButtonEvent(
    val screenName: ScreenName,
    val buttonLabel: ButtonLabel,
    val buttonTextLocalized: String? = null,
)
