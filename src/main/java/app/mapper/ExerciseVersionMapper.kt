/*
 * Converts a remote exercise version record into the domain ExerciseVersion by copying plain
 * fields and handing each nested part to its own mapper. All mappers are constructor parameters
 * with defaults, so callers can swap any of them. The trigger pattern is resolved in two steps:
 * the type is mapped first, and only a known type is combined with the raw pattern; otherwise the
 * whole conversion throws.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersion
import com.dorbeno.shared.kcc.remote.model.RemoteExerciseVersion
import kotlin.Pair

class ExerciseVersionMapper(
    private val exerciseDetectorModelMapper: ExerciseDetectorModelMapper = ExerciseDetectorModelMapper(),
    private val triggerPatternTypeMapper: TriggerPatternTypeMapper = TriggerPatternTypeMapper,
    private val triggerPatternMapper: TriggerPatternMapper = TriggerPatternMapper(),
    private val audioMapper: AudioMapper = AudioMapper,
    private val videoMapper: VideoMapper = VideoMapper,
    private val startPositionMapper: StartPositionMapper = StartPositionMapper(),
    private val bodyPosDetectorMapper: BodyPosDetectorMapper = BodyPosDetectorMapper()
) {

    /**
     * Ids and version numbers are widened with toLong, and supportedLanguages is copied into an
     * array. Mapping is all-or-nothing: an exception from any nested mapper aborts building the
     * ExerciseVersion.
     */
    fun toExerciseVersion(from: RemoteExerciseVersion): ExerciseVersion = ExerciseVersion(
        id = from.id.toLong(),
        coverImageUrl = from.coverImageUrl,
        isReleased = from.isReleased,
        isLandscape = from.landscape,
        supportedLanguages = from.supportedLanguages.toTypedArray(),
        versionNumber = from.versionNumber.toLong(),
        exerciseDetectorModel = exerciseDetectorModelMapper.map(from.detectorModel),
        triggerPattern = triggerPatternTypeMapper.map(from.triggerPatternType)?.let {
            // The mapped type `it` is paired with the raw pattern so triggerPatternMapper sees
            // both. If the type mapper yields null, this block is skipped and the elvis throws
            // NullPointerException("Unknown trigger_pattern"). The same throw happens if this
            // block itself evaluates to null.
            triggerPatternMapper.map(Pair(it, from.triggerPattern))
        } ?: throw NullPointerException("Unknown trigger_pattern"),
        endOnSessionDurationSeconds = from.endOnSessionDurationSeconds,
        endOnTriggerPatternCount = from.endOnTriggerPatternCount,
        exerciseAudio = audioMapper.map(from.exerciseAudio),
        exerciseVideo = videoMapper.map(from.exerciseVideo),
        introductionPreAudioInstruction = audioMapper.map(from.introductionPreAudioInstruction),
        introductionAudio = audioMapper.map(from.introductionAudio),
        introductionVideo = videoMapper.map(from.introductionVideo),
        isIntroductionSkippable = from.introductionSkippable,
        sequentialNotMirrored = from.sequentialNotMirrored,
        sequentialMirrored = from.sequentialMirrored,
        sequentialAudioInstruction = audioMapper.map(from.sequentialAudioInstruction),
        startPosition = startPositionMapper.toStartPosition(from.startPosition),
        distanceDetector = bodyPosDetectorMapper.map(from.distanceDetector),
        orientationDetector = bodyPosDetectorMapper.map(from.orientationDetector)
    )
}
