/*
 * Returns the SpokenTexts list for one language by passing the language unchanged to
 * AssetRepository.getSpokenTexts, using a default repository unless one is injected.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.AssetRepository
import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts

class GetAssetSummariesUseCase(
    private val repository: AssetRepository = AssetRepository()
) {
    data class Params(
        val language: String
    )
    suspend fun execute(params: Params): List<SpokenTexts> {
        return repository.getSpokenTexts(
            params.language
        )
    }
}
