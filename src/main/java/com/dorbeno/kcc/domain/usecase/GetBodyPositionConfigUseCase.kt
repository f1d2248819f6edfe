/*
 * Returns the exercise execution config currently held by the ConfigHolder, which may be null.
 */
package com.dorbeno.kcc.domain.usecase

import app.config.ExerciseExecutionConfig
import com.dorbeno.kcc.data.repository.ConfigHolder

class GetBodyPositionConfigUseCase(private val configRepository: ConfigHolder) {
    fun getBodyPositionConfig(): ExerciseExecutionConfig? {
        return configRepository.exerciseConfig
    }
}
