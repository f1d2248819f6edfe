/*
 * Returns a list's middle item, the upper one for even sizes (size 4 gives index 2), or null when
 * the list is empty.
 */
package com.dorbeno.shared.kcc.common.domain

fun <T> List<T>.middleElement() = when {
    isEmpty() -> null
    size == 1 -> first()
    else -> this[size / 2]
}
