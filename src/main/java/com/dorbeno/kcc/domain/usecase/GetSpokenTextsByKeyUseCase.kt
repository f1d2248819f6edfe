package com.dorbeno.kcc.domain.usecase

import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.data.repository.AssetRepository
import com.dorbeno.kcc.utils.launchGlobalWithErrorLogging
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.ErrorLogger

class GetSpokenTextsByKeyUseCase  (
    private val repository: AssetRepository,
) {
    enum class  Key (val key: String) {
        BETTER_SYNONYM("betterSynonym"),
        GREAT_SYNONYM("greatSynonym"),
        STEP_BACK_HINT("stepBackHint")
    }

    /**
     * Runs asynchronously; the callback runs on the main thread, where callers set LiveData
     * values. It is called with an empty list when nothing is found, so callers never receive null.
     */
    fun fetchSpokenTextsByKey(key: String, audio: (List<Audio>)->Unit ) {
        launchGlobalWithErrorLogging({
            // Locale.language gives a lowercase ISO 639 code, for example "en".
            val langIndex = KaiaCoreCorrection.language.locale.language
            val audios = repository.getSpokenTextByKey(key = key, country = langIndex)?.audios
            // A missing entry and an empty audio list are logged the same way.
            if(audios.isNullOrEmpty()) {
                ErrorLogger.logError("Audio file $key not found")
            }
           withContext(Dispatchers.Main) { audio(audios ?: emptyList()) }
        })
    }
}
