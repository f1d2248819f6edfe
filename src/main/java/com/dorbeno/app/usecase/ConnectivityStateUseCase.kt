/*
 * Exposes the repository's global connectivity StateFlow unchanged, so collectors get the current
 * value at once and then each change.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.data.repository.ConnectivityStateRepository
import com.dorbeno.app.model.ConnectivityState
import kotlinx.coroutines.flow.StateFlow

class ConnectivityStateUseCase(
    connectivityStateRepository: ConnectivityStateRepository,
) {

    val connectivityState: StateFlow<ConnectivityState> =
        connectivityStateRepository.globalConnectivityState
}
