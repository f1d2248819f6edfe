package dc

import com.dorbeno.shared.kcc.domain.model.validation.BodyPositionState

/**
 * One update of the user's distance or orientation before an exercise.
 */
data class BodyPositionUpdate(
    val state: BodyPositionState,
)
