package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.remote.model.RemoteAudio

/**
 * Mapper class for transforming RemoteAudio to Audio.
 */
object AudioMapper {

    /**
     * Null input, or an audio without a recording, yields null: there is nothing to play.
     */
    fun map(from: RemoteAudio?): Audio? {
        val recordingUrl = from?.recordingUrl ?: return null
        return Audio(text = from.text, recordingUrl = recordingUrl)
    }
}
