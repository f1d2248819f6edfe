/*
 * Describes one version of an exercise. It covers layout, supported languages and release state,
 * the detector model and trigger pattern, and optional audio and video for the exercise and its
 * introduction. It also holds optional end conditions by pattern count or session seconds,
 * sequential flags, the start position and optional distance and orientation detectors. Several
 * fields are private and appear only in toString, equals and hashCode. supportedLanguages is an
 * array, so all three of those methods handle it by content, not by reference.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * The end conditions and the sequential flags are nullable. In equals, null is a value of its own,
 * distinct from false or 0.
 */
class ExerciseVersion(
    private val id: ExerciseVersionId,
    private val versionNumber: Long,
    val isLandscape: Boolean,
    private val coverImageUrl: String,
    private val supportedLanguages: Array<String>,
    private val isReleased: Boolean,
    val exerciseDetectorModel: ExerciseDetectorModel,
    val triggerPattern: ExerciseMarker,
    val exerciseAudio: Audio?,
    val exerciseVideo: Video?,
    private val introductionPreAudioInstruction: Audio?,
    val introductionAudio: Audio?,
    val introductionVideo: Video?,
    val isIntroductionSkippable: Boolean,
    private val endOnTriggerPatternCount: Int?,
    private val endOnSessionDurationSeconds: Int?,
    private val sequentialNotMirrored: Boolean?,
    private val sequentialMirrored: Boolean?,
    private val sequentialAudioInstruction: Audio?,
    val startPosition: StartPosition,
    val distanceDetector: BodyPosDetectorId?,
    private val orientationDetector: BodyPosDetectorId?,
) {
    /**
     * True only when triggerPattern is a HoldingTriggerPattern. The result is computed on first
     * read and then cached, and because triggerPattern is a val, the cached answer stays current.
     */
    val isHolding by lazy { triggerPattern is HoldingTriggerPattern }

    /**
     * Uses contentToString for the array so the log shows the language codes; an array's own
     * toString gives only its type and identity hash.
     */
    override fun toString(): String = "ExerciseVersion(" +
            "id=$id, " +
            "versionNumber=$versionNumber, " +
            "landscape=$isLandscape, " +
            "coverImageUrl=$coverImageUrl, " +
            "supportedLanguages=${supportedLanguages.contentToString()}, " +
            "isReleased=$isReleased, " +
            "exerciseDetectorModel=$exerciseDetectorModel, " +
            "triggerPattern=$triggerPattern, " +
            "exerciseAudio=$exerciseAudio, " +
            "exerciseVideo=$exerciseVideo, " +
            "introductionPreAudioInstruction=$introductionPreAudioInstruction, " +
            "introductionAudio=$introductionAudio, " +
            "introductionVideo=$introductionVideo, " +
            "introductionSkippable=$isIntroductionSkippable, " +
            "endOnTriggerPatternCount=$endOnTriggerPatternCount, " +
            "endOnSessionDurationSeconds=$endOnSessionDurationSeconds, " +
            "sequentialNotMirrored=$sequentialNotMirrored, " +
            "sequentialMirrored=$sequentialMirrored, " +
            "sequentialAudioInstruction=$sequentialAudioInstruction, " +
            "startPosition=$startPosition, " +
            "distanceDetector=$distanceDetector, " +
            "orientationDetector=$orientationDetector)"

    /**
     * Checks the fields in declaration order and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExerciseVersion) return false

        if (id != other.id) return false
        if (versionNumber != other.versionNumber) return false
        if (isLandscape != other.isLandscape) return false
        if (coverImageUrl != other.coverImageUrl) return false
        // == on arrays compares identity, so this line uses contentEquals instead. Two versions
        // listing the same languages in the same order are equal, while the same languages in
        // another order are not.
        if (!supportedLanguages.contentEquals(other.supportedLanguages)) return false
        if (isReleased != other.isReleased) return false
        if (exerciseDetectorModel != other.exerciseDetectorModel) return false
        if (triggerPattern != other.triggerPattern) return false
        if (exerciseAudio != other.exerciseAudio) return false
        if (exerciseVideo != other.exerciseVideo) return false
        if (introductionPreAudioInstruction != other.introductionPreAudioInstruction) return false
        if (introductionAudio != other.introductionAudio) return false
        if (introductionVideo != other.introductionVideo) return false
        if (isIntroductionSkippable != other.isIntroductionSkippable) return false
        if (endOnTriggerPatternCount != other.endOnTriggerPatternCount) return false
        if (endOnSessionDurationSeconds != other.endOnSessionDurationSeconds) return false
        if (sequentialNotMirrored != other.sequentialNotMirrored) return false
        if (sequentialMirrored != other.sequentialMirrored) return false
        if (sequentialAudioInstruction != other.sequentialAudioInstruction) return false
        if (startPosition != other.startPosition) return false
        if (distanceDetector != other.distanceDetector) return false
        if (orientationDetector != other.orientationDetector) return false

        return true
    }

    /**
     * Uses the same multiply-by-31 fold in the field order of equals. contentHashCode is used for
     * the array so that equal contents give equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + versionNumber.hashCode()
        // A non-null Boolean adds 1 or 0, so a landscape version adds 1 at this step.
        result = 31 * result + (if (isLandscape) 1 else 0)
        result = 31 * result + coverImageUrl.hashCode()
        result = 31 * result + supportedLanguages.contentHashCode()
        result = 31 * result + (if (isReleased) 1 else 0)
        result = 31 * result + exerciseDetectorModel.hashCode()
        result = 31 * result + triggerPattern.hashCode()
        result = 31 * result + (exerciseAudio?.hashCode() ?: 0)
        result = 31 * result + (exerciseVideo?.hashCode() ?: 0)
        result = 31 * result + (introductionPreAudioInstruction?.hashCode() ?: 0)
        result = 31 * result + (introductionAudio?.hashCode() ?: 0)
        result = 31 * result + (introductionVideo?.hashCode() ?: 0)
        result = 31 * result + (if (isIntroductionSkippable) 1 else 0)
        // A null field adds 0, and so does a count of 0 (the hashCode of Int 0 is 0). The two
        // cases collide in the hash, but equals still tells them apart.
        result = 31 * result + (endOnTriggerPatternCount?.hashCode() ?: 0)
        result = 31 * result + (endOnSessionDurationSeconds?.hashCode() ?: 0)
        // Boolean? uses Boolean.hashCode, which is 1231 for true and 1237 for false. The non-null
        // flags above use 1 and 0 instead.
        result = 31 * result + (sequentialNotMirrored?.hashCode() ?: 0)
        result = 31 * result + (sequentialMirrored?.hashCode() ?: 0)
        result = 31 * result + (sequentialAudioInstruction?.hashCode() ?: 0)
        result = 31 * result + startPosition.hashCode()
        result = 31 * result + (distanceDetector?.hashCode() ?: 0)
        result = 31 * result + (orientationDetector?.hashCode() ?: 0)
        return result
    }
}
