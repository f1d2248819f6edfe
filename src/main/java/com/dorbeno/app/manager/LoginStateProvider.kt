/*
 * Reports the Toggleable enabled state as whether SessionStore says a user is logged in.
 */
package com.dorbeno.app.manager

import android.content.Context
import session.SessionStore

class LoginStateProvider(context: Context) : Toggleable {
    private val sessionStore = SessionStore(context)
    override fun isEnabled(): Boolean = sessionStore.isLoggedIn()
}
