/*
 * Replaces the ConfigHolder's body-position config, whose start position orientation
 * GetConfigValueUseCase then returns.
 */
package com.dorbeno.kcc.domain.usecase

import app.config.ExerciseBodyPositionConfig
import com.dorbeno.kcc.data.repository.ConfigHolder

class SaveBodyPositionConfigUseCase(private val configRepository: ConfigHolder) {
    fun saveBodyPositionConfig(newBodyPositionConfig: ExerciseBodyPositionConfig) {
        configRepository.exerciseBodyPositionConfig = newBodyPositionConfig
    }
}
