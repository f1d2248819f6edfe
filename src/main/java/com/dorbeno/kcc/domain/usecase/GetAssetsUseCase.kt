/*
 * Fetches the spoken-text assets from the AssetRepository for the language code of the current
 * KaiaCoreCorrection locale, read on every call.
 */
package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.data.repository.AssetRepository
import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts

class GetAssetsUseCase(private val repository: AssetRepository) {
    suspend fun fetchAssets(): List<SpokenTexts>
    {
        return repository.listAssets(KaiaCoreCorrection.language.locale.language)
    }
}
