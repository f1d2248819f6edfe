/*
 * Returns the session config currently held by the ConfigHolder, typed as non-null.
 */
package com.dorbeno.kcc.domain.usecase

import app.config.SessionConfig
import com.dorbeno.kcc.data.repository.ConfigHolder

class GetCameraConfigUseCase(private val configRepository: ConfigHolder) {
    fun getCameraConfig(): SessionConfig {
        return configRepository.sessionConfig
    }
}
