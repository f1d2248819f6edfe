/*
 * Returns the StaticVideo list for one language by passing the language unchanged to
 * AssetRepository.getStaticVideos, using a default repository unless one is injected.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.data.repository.AssetRepository
import com.dorbeno.shared.kcc.domain.model.exercise.StaticVideo

class GetAssetVariantsUseCase(
    private val repository: AssetRepository = AssetRepository()
) {
    data class Params(
        val language: String
    )
    suspend fun execute(params: Params): List<StaticVideo> {
        return repository.getStaticVideos(
            params.language
        )
    }
}
