package com.dorbeno.app.utils

/**
 * Null reads as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false
