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
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConnectivityStateRepository(
    private val connectivityManager: ConnectivityManager,
) {
    /**
     * Assigned only inside init's coroutine, after the flow emits its first value; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var globalConnectivityState: StateFlow<ConnectivityState>

    private val connectivityStateFlow: Flow<ConnectivityState> = callbackFlow<ConnectivityState> {
        // The default network callback is only available from API 24 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    // trySend never suspends inside the system callback; a failed send is only
                    // logged.
                    trySend(Online)
                        .onFailure { AppLogger.logError("sending Online state to networkStateFlow failed", it) }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    trySend(Offline)
                        .onFailure { AppLogger.logError("sending Offline state to networkStateFlow failed", it) }
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            // Suspends until the collector cancels, then unregisters so the callback does not
            // outlive the flow.
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        } else {
            trySend(Unknown).onFailure { AppLogger.logError("sending Unknown state to networkStateFlow failed", it) }
        }
    }

    fun init(scope: CoroutineScope) {
        scope.launch {
            // stateIn suspends until the first state arrives, and the shared state lives as long
            // as this launched coroutine.
            globalConnectivityState = connectivityStateFlow.stateIn(this)
        }
    }
}
