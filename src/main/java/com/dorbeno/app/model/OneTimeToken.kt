/*
 * Wraps a single token string in its own named type.
 */
package com.dorbeno.app.model

class OneTimeToken(
    val token: String,
)
