/*
 * Asks the repository to list assets for the requested language; the call returns nothing to the
 * caller.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.data.repository.AssetRepository

class RefreshGlobalAssetsUseCase(private val repository: AssetRepository) {
    data class Params(val language: String)

    suspend fun execute(params: Params) {
        repository.listAssets(params.language)
    }
}
