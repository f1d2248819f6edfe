package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.data.repository.AssetRepository
import com.dorbeno.kcc.utils.launchGlobalWithErrorLogging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetTextsByKeyUseCase  (
    private val repository: AssetRepository,
) {
    enum class  Key (val key: String) {
        STEP_BACK_HINT("stepBackHint")
    }

    /**
     * Runs asynchronously; completion runs on the main thread. If the repository call throws,
     * completion is never invoked.
     */
    fun fetchTextByKey(key: String, completion: (String) -> Unit) {
        launchGlobalWithErrorLogging({
            val langIndex = KaiaCoreCorrection.language.locale.language
            val text = repository.getTextByKey(key, langIndex)
            withContext(Dispatchers.Main) { completion(text) }
        })
    }
}
