/*
 * Pairs the upcoming correction with a re-evaluated form of the last one. The pair's first element
 * is nextCorrection unchanged, and the second is derived from the first of the repository's recent
 * records, or is null.
 */
package com.dorbeno.shared.kcc.domain.usecase.correction

import com.dorbeno.shared.kcc.data.repository.CorrectionHistoryRepository
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEvaluation
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionItem

class PickNextLastCorrectionUseCase {
    fun execute(
        correctionHistoryRepository: CorrectionHistoryRepository,
        nextCorrection: CorrectionItem?
    ): Pair<CorrectionItem?, CorrectionItem?>  {

        val lastCorrectionReevaluated = {
            if (correctionHistoryRepository.recentRecords().isEmpty())
                null
            else {
                val lastCorrection = correctionHistoryRepository.recentRecords().first().item
                // An empty recent list or a pending first record gives null; a non-pending first
                // record whose correction matches a non-pending nextCorrection is replaced by
                // nextCorrection itself.
                if (lastCorrection.isPending)
                    null
                else if (lastCorrection.correction != nextCorrection?.correction || nextCorrection.isPending) {
                    // kept as is if a non-pending record of the same correction exists, else re-evaluated as green
                    if (correctionHistoryRepository.allRecords().find { rec ->
                            rec.item.correction == lastCorrection.correction &&
                                    !rec.item.isPending
                        } != null)
                        lastCorrection
                    else
                        CorrectionItem(lastCorrection.correction, lastCorrection.timestamp, CorrectionEvaluation.GREEN, lastCorrection.notes)
                } else nextCorrection
            }
        }()
        return nextCorrection to lastCorrectionReevaluated
    }
}
