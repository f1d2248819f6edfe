/*
 * Holds one exercise version as decoded from JSON by kotlinx.serialization, with each snake_case
 * key mapped to a camelCase property through SerialName. The nested Remote types are decoded in
 * the same pass, so each of them must be serializable too.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the properties given a null default may be left out of the JSON; they then decode as null.
 * Every other property is required, and a missing key makes decoding fail with a
 * SerializationException. A required key that is present but whose value does not match the
 * declared type, such as a string where an Int is expected, also fails the decode.
 */
@Serializable
data class RemoteExerciseVersion(
    val id: Int,
    @SerialName("version_number")
    val versionNumber: Int,
    @SerialName("supported_languages")
    val supportedLanguages: List<String>,
    @SerialName("cover_image_url")
    val coverImageUrl: String,
    val landscape: Boolean,
    @SerialName("is_released")
    val isReleased: Boolean,
    @SerialName("trigger_pattern_type")
    val triggerPatternType: String,
    @SerialName("detector_model")
    val detectorModel: RemoteDetectorModel,
    @SerialName("start_position")
    val startPosition: RemoteStartPosition,
    @SerialName("trigger_pattern")
    val triggerPattern: RemoteTriggerPattern,
    @SerialName("exercise_audio")
    val exerciseAudio: RemoteAudio,
    @SerialName("exercise_video")
    val exerciseVideo: RemoteVideo,
    @SerialName("introduction_pre_audio_instruction")
    val introductionPreAudioInstruction: RemoteAudio? = null,
    @SerialName("introduction_audio")
    val introductionAudio: RemoteAudio,
    @SerialName("introduction_video")
    val introductionVideo: RemoteVideo,
    @SerialName("introduction_skippable")
    val introductionSkippable: Boolean,
    @SerialName("end_on_trigger_pattern_count")
    val endOnTriggerPatternCount: Int? = null,
    @SerialName("end_on_session_duration_seconds")
    val endOnSessionDurationSeconds: Int? = null,
    @SerialName("sequential_not_mirrored")
    val sequentialNotMirrored: Boolean? = null,
    @SerialName("sequential_mirrored")
    val sequentialMirrored: Boolean? = null,
    @SerialName("sequential_audio_instruction")
    val sequentialAudioInstruction: RemoteAudio? = null,
    @SerialName("distance_detector")
    val distanceDetector: RemoteBodyDetector? = null,
    @SerialName("orientation_detector")
    val orientationDetector: RemoteBodyDetector? = null,
)
