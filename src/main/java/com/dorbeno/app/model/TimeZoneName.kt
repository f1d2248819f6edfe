/*
 * Wraps a single time zone name string as its own object.
 */
package com.dorbeno.app.model

class TimeZoneName(
    val timezone: String
)
