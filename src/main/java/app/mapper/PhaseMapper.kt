/*
 * Maps a remote phase into a domain Phase. It first converts the corrections, dropping any the
 * correction mapper rejects, and then folds mutually opposing corrections into CorrectionPair
 * entries.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.Correction
import com.dorbeno.shared.kcc.domain.model.exercise.CorrectionPair
import com.dorbeno.shared.kcc.domain.model.exercise.Phase
import com.dorbeno.shared.kcc.remote.model.RemotePhase

class PhaseMapper(
    private val correctionMapper: CorrectionMapper = CorrectionMapper(),
    private val detectorEventMapper: DetectorEventMapper = DetectorEventMapper
) {

    fun toPhase(from: RemotePhase): Phase {
        val corrections = from.corrections.mapNotNull { correctionMapper.map(it) }
        // Holds the ids of corrections already placed as the second half of a pair, so later
        // entries with those ids are skipped and each pair appears once. Example: A(id 1, opposite
        // 2) followed by B(id 2, opposite 1) yields a single CorrectionPair(A, B).
        val addedOpposites = mutableListOf<Int>()
        return Phase(
            // A correction with an opposing correction is paired with it; the opposing one is then skipped.
            corrections = corrections.mapNotNull { correction: Correction ->
                if (addedOpposites.contains(correction.id)) {
                    return@mapNotNull null
                }
                correction.opposingCustomCorrectionId
                    ?.let { opposite ->
                        val opposingCorrection = corrections.first { it.id == correction.opposingCustomCorrectionId }
                        addedOpposites.add(opposite)
                        CorrectionPair(correction, opposingCorrection)
                    } ?: correction
            },
            detectorEvent = detectorEventMapper.map(from.detectorEvent)
        )
    }
}
