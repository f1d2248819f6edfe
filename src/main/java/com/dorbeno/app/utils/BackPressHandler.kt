package com.dorbeno.app.utils

/**
 * A screen part that may consume a back press before its activity handles it.
 */
interface BackPressHandler {
    /**
     * @return true when the back press was consumed
     */
    fun handleBackPressed(): Boolean
}
