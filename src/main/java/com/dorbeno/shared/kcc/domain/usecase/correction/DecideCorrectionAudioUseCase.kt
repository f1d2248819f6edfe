/*
 * Picks a correction audio clip for each feedback category and cycles through the available clips,
 * so repeated events get varied audio. The BETTER and PERFECT categories draw from two cyclic
 * iterators built at construction. FIRST and REPEATED each keep one iterator per correction id,
 * created the first time that id is seen. OVERSHOT picks either a fixed clip or a random one.
 * Every iterator keeps its position between calls, so the clip returned depends on earlier calls.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventCategory
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.domain.usecase.CyclicListIterator

class DecideCorrectionAudioUseCase(
    betterAudios: List<Audio?>,
    perfectAudios: List<Audio?>
) {
    private val betterAudios: CyclicListIterator<Audio?> = CyclicListIterator(betterAudios)
    private val perfectAudios: CyclicListIterator<Audio?> = CyclicListIterator(perfectAudios)

    enum class CorrectionAudioType {
        FIRST, REPEATED
    }

    /**
     * These maps are keyed by correction id. An id's iterator is built once and then reused, so
     * later changes to that correction's audio lists are not picked up.
     */
    private val firstAudioCache: MutableMap<Int, CyclicListIterator<Audio?>> = mutableMapOf()
    private val repeatedAudioCache: MutableMap<Int, CyclicListIterator<Audio?>> = mutableMapOf()

    private fun getCachedAudio(correction: Correction?, cache: MutableMap<Int, CyclicListIterator<Audio?>>, type: CorrectionAudioType): Audio? {
        return correction?.let {
            cache[correction.id] ?: CyclicListIterator<Audio?>(
                if(type == CorrectionAudioType.FIRST)
                    correction.audiosFirstTime
                else
                    correction.audiosRepeated
            ).also {
                cache[correction.id] = it
            }
        }?.let {
            // A null correction skips both lets and yields null. This return exits getCachedAudio
            // with the iterator's next clip.
            return it.next()
        }
    }

    fun chooseAudio(correction: Correction?, category: CorrectionEventCategory): Audio? {
        return when (category) {
            CorrectionEventCategory.BETTER, CorrectionEventCategory.BETTER_BUT -> betterAudios.next()
            CorrectionEventCategory.FIRST -> getCachedAudio(correction, firstAudioCache, CorrectionAudioType.FIRST)
            CorrectionEventCategory.REPEATED -> getCachedAudio(correction, repeatedAudioCache, CorrectionAudioType.REPEATED)
            // Uses the overshot clip when it is set, otherwise a random first-time clip. A null
            // correction gives null, and random() throws on an empty list.
            CorrectionEventCategory.OVERSHOT -> correction?.audioOvershotOpposingCustomCorrection ?: correction?.audiosFirstTime?.random()
            CorrectionEventCategory.PERFECT -> perfectAudios.next()
        }
    }
}
