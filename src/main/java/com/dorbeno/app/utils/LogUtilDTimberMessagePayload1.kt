/*
 * Formats a pair as "key: value": ("id", 5) gives "id: 5", and a null value prints "null".
 */
package com.dorbeno.app.utils

internal object LogUtilDTimberMessagePayload1 : Function1<Pair<String, Any?>, CharSequence> {
    override fun invoke(it: Pair<String, Any?>): CharSequence = it.first + ": " + it.second
}
