// Stand-in for Braze's old Appboy SDK user (com.appboy.AppboyUser), not served: keeps custom attributes in memory.
package com.appboy

class AppboyUser internal constructor(val userId: String) {

    internal val customAttributes = mutableMapOf<String, Any>()

    fun setCustomAttributeArray(key: String, values: Array<String>?): Boolean {
        if (key.isBlank() || values == null) return false
        customAttributes[key] = values.toList()
        return true
    }
}
