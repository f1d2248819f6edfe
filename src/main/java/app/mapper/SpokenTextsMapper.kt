/*
 * Maps remote spoken texts to SpokenTexts, converting each audio entry through AudioMapper.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts
import com.dorbeno.shared.kcc.remote.model.RemoteSpokenTexts

class SpokenTextsMapper(
    private val audioMapper: AudioMapper = AudioMapper
) {
    /**
     * Audios that the mapper turns into null are dropped by mapNotNull, so the list may be shorter
     * than the remote one, or empty.
     */
    fun toSpokenTexts(from: RemoteSpokenTexts): SpokenTexts = SpokenTexts(
        id = from.id,
        key = from.key,
        audios = from.audios.mapNotNull { audioMapper.map(it) },
        updatedAt = from.updatedAt
    )
}
