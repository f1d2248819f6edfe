/*
 * Wraps a list of error code strings; the companion names two codes that may appear in it.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep

@Keep
class AuthError (val errors: List<String>) {

    companion object {
        const val USER_LOGIN_LOCKED = "USER_LOGIN_LOCKED"

        const val PASSWORD_INVALID = "PASSWORD_INVALID"
    }
}
