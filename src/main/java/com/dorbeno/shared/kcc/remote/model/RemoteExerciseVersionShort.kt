/*
 * Decodes the short form of an exercise version from snake_case JSON.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required except triggerPatternType, which defaults to null when missing.
 */
@Serializable
data class RemoteExerciseVersionShort(
    val id: Long,
    @SerialName("version_number") val versionNumber: Long,
    val landscape: Boolean,
    @SerialName("cover_image_url") val coverImageUrl: String,
    @SerialName("supported_languages") val supportedLanguages: List<String>,
    @SerialName("is_released") val isReleased: Boolean,
    @SerialName("trigger_pattern_type") val triggerPatternType: String? = null,
)
