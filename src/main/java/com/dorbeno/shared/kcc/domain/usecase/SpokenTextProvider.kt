/*
 * Serves the spoken audio clips for a static audio key from a fixed list of spoken-text entries.
 */
package com.dorbeno.shared.kcc.domain.usecase

import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.StaticAudioKey
import com.dorbeno.shared.kcc.domain.interfaces.audioplayer.StaticAudioSource
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.SpokenTexts

class SpokenTextProvider(private val spokenTexts: List<SpokenTexts>):
    StaticAudioSource {
    override fun getAudio(key: StaticAudioKey): CyclicListIterator<Audio>? {
        // Entries are matched on the key's name. With duplicate keys, the first entry wins, and an
        // unknown key returns null.
        val spokenText = spokenTexts.firstOrNull { it.key == key.name } ?: return null
        // Each call builds a new iterator, so separate callers do not share a position in the
        // list.
        return CyclicListIterator<Audio>(spokenText.audios)
    }
}
