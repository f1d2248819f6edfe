/*
 * Pairs an action run against a CustomActivity with an optional cleanup callback.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.utils.CustomActivity

class ActivityAction(functionality: (CustomActivity) -> Unit) {
    val functionality: (CustomActivity) -> Unit = functionality
    var cleanup: (() -> Unit)? = null
}
