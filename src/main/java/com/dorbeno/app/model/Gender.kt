/*
 * Maps each gender code to the string it carries in url.
 */
package com.dorbeno.app.model

enum class Gender(val url: String) {
    M("male"),
    F("female"),
    U("undefined"),
}
