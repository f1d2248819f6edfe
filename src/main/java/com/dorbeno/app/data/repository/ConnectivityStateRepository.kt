/*
 * Turns the platform's default-network callbacks into a flow of Online and Offline states and,
 * once init gets a scope, shares it as a hot StateFlow. The callbackFlow registers its callback
 * when collection starts and unregisters it when collection ends. Because stateIn uses Eagerly,
 * collection begins at once and lasts as long as the scope. Below API 24 the flow emits Unknown
 * once and then stays open without listening.
 */
package com.dorbeno.app.data.repository

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import com.dorbeno.app.model.ConnectivityState
import com.dorbeno.app.model.Offline
import com.dorbeno.app.model.Online
import com.dorbeno.app.model.Unknown
import com.dorbeno.app.utils.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn

class ConnectivityStateRepository(
    private val connectivityManager: ConnectivityManager,
) {
    /**
     * Assigned by init, Unknown until the first callback; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var globalConnectivityState: StateFlow<ConnectivityState>

    private val connectivityStateFlow: Flow<ConnectivityState> = callbackFlow<ConnectivityState> {
        // The default network callback is only available from API 24 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // trySend is needed because the callback runs outside a coroutine; it fails
                    // instead of suspending when the channel is full or closed, and a failure is
                    // only logged.
                    trySend(Online)
                        .onFailure { AppLogger.logError("sending Online state to networkStateFlow failed", it) }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    // Only loss of the current default network arrives here; a switch to another
                    // network comes as a fresh onAvailable.
                    trySend(Offline)
                        .onFailure { AppLogger.logError("sending Offline state to networkStateFlow failed", it) }
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            // awaitClose keeps the producer suspended so the callback stays registered, and
            // removes it once the collector is gone.
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        } else {
            trySend(Unknown).onFailure { AppLogger.logError("sending Unknown state to networkStateFlow failed", it) }
            // Keeps the flow from completing; there is nothing to unregister.
            awaitClose { }
        }
    }

    /**
     * Each call starts another eager collection, and with it another callback registration, then
     * replaces the field; earlier readers keep the old flow.
     */
    fun init(scope: CoroutineScope) {
        // The shared state lives as long as the scope.
        globalConnectivityState = connectivityStateFlow.stateIn(scope, SharingStarted.Eagerly, Unknown)
    }
}
