package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * One version of an exercise as listed in the catalogue.
 */
data class ExerciseVersionShort(
    val id: Long,
    val versionNumber: Long,
    val isLandscape: Boolean,
    val coverImageUrl: String,
    val supportedLanguages: List<String>,
    val isReleased: Boolean,
    val triggerPatternType: TriggerPatternType,
) {
    // Holding versions count held seconds, looped versions count repetitions
    val holding: Boolean get() = triggerPatternType == TriggerPatternType.HOLDING

    val description: String get() = "version $versionNumber, $triggerPatternType"
}
