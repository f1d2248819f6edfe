/*
 * Returns the Text list for one language by passing the language unchanged to
 * AssetRepository.getTexts, using a default repository unless one is injected.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.AssetRepository
import com.dorbeno.shared.kcc.domain.model.exercise.Text

class GetAssetSetsUseCase(
    private val repository: AssetRepository = AssetRepository()
){
    class Params(
        val language: String
    )
    suspend fun execute(params: Params): List<Text> {
        return repository.getTexts(
            params.language
        )
    }
}
