/*
 * Bundles a detector execution state with its classified body and the correction category
 * providers, so the three can be passed along as one value.
 */
package correction

import com.dorbeno.shared.kcc.domain.model.correction.DetectorExecutionState
import com.dorbeno.shared.kcc.domain.model.exercise.ClassifiedBody
import com.dorbeno.shared.kcc.domain.model.exercise.CorrectionCategoryProvider

data class DetectorExecutionStateWithBodyAndCorrections(
    val detectorExecutionState: DetectorExecutionState,
    val classifiedBody: ClassifiedBody,
    val corrections: List<CorrectionCategoryProvider>
)
