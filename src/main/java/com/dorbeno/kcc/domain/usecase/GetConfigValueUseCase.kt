/*
 * Returns the start position orientation from the held body-position config, which
 * SaveBodyPositionConfigUseCase replaces.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.data.repository.ConfigHolder

class GetConfigValueUseCase(private val configRepository: ConfigHolder) {
    fun getConfigKey(): String? {
        return configRepository.exerciseBodyPositionConfig.getStartPositionOrientation()
    }
}
