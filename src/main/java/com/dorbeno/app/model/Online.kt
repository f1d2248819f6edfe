/*
 * Singleton for the online case of ConnectivityState, the counterpart of Offline.
 */
package com.dorbeno.app.model

object Online: ConnectivityState()
