/*
 * Provides Unknown as the single instance of this ConnectivityState.
 */
package com.dorbeno.app.model

object Unknown : ConnectivityState()
