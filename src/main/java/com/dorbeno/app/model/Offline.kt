/*
 * Singleton for the offline case of ConnectivityState, so it can be compared by identity.
 */
package com.dorbeno.app.model

object Offline: ConnectivityState()
