/*
 * Immutable value describing one correction event; the title, the audio and the underlying
 * evaluation result are nullable, so an event can exist without an evaluation.
 */
package correction

import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventCategory
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionEventType
import com.dorbeno.shared.kcc.domain.model.correction.CorrectionFeedbackType
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseCount

/**
 * The data class supplies equals and copy, so two events whose fields are all equal compare as
 * equal.
 */
data class CorrectionEvent(
    val title: String?,
    val type: CorrectionEventType,
    val correctionEvaluationResult: CorrectionEvaluationResult?,
    val category: CorrectionEventCategory,
    val audio: Audio?,
    val affectedJoints: List<Joint.JointType>,
    val feedbackType: CorrectionFeedbackType,
    val exerciseCount: ExerciseCount
)
