package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An exercise with the version that was requested. The intro video URLs may be absent.
 */
@Serializable
data class RemoteExercise(
    val id: Long,
    val name: String,
    @SerialName("selected_exercise_version") val selectedExerciseVersion: RemoteExerciseVersion,
    @SerialName("short_mc_intro_video") val shortMotionCoachIntroVideoURL: String? = null,
    @SerialName("long_mc_intro_video") val longMotionCoachIntroVideoURL: String? = null,
)
