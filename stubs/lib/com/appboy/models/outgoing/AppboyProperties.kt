// Stand-in for Braze's old Appboy SDK event properties (com.appboy.models.outgoing.AppboyProperties), not served:
// the properties of one custom event, by key.
package com.appboy.models.outgoing

import java.util.Date

class AppboyProperties {

    internal val properties = linkedMapOf<String, Any>()

    fun addProperty(key: String, value: Long) = put(key, value)
    fun addProperty(key: String, value: Int) = put(key, value)
    fun addProperty(key: String, value: Double) = put(key, value)
    fun addProperty(key: String, value: Boolean) = put(key, value)
    fun addProperty(key: String, value: Date) = put(key, value)
    fun addProperty(key: String, value: String) = put(key, value)

    private fun put(key: String, value: Any): AppboyProperties {
        // Blank keys are dropped, as the SDK does.
        if (key.isNotBlank()) properties[key] = value
        return this
    }
}
