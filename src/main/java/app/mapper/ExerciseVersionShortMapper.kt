/*
 * Builds the short form of an exercise version from its remote counterpart, keeping only the
 * listing fields plus the resolved trigger pattern type.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersionShort
import com.dorbeno.shared.kcc.remote.model.RemoteExerciseVersionShort

class ExerciseVersionShortMapper(
    private val triggerPatternTypeMapper: TriggerPatternTypeMapper = TriggerPatternTypeMapper
) {
    /**
     * Returns null instead of throwing when the trigger pattern type is unrecognised, so callers
     * can drop such versions, for example with mapNotNull. Fields are copied unchanged, with no
     * widening to Long.
     */
    fun toExerciseVersionShort(from: RemoteExerciseVersionShort): ExerciseVersionShort? =
        triggerPatternTypeMapper.map(from.triggerPatternType)?.let { triggerPatternType ->
            ExerciseVersionShort(
                id = from.id,
                versionNumber = from.versionNumber,
                isLandscape = from.landscape,
                coverImageUrl = from.coverImageUrl,
                supportedLanguages = from.supportedLanguages,
                isReleased = from.isReleased,
                triggerPatternType = triggerPatternType
            )
        }
}
