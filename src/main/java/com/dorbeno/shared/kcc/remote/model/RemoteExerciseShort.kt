package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An exercise as listed in the catalogue, with its versions.
 */
@Serializable
data class RemoteExerciseShort(
    val id: Long,
    val name: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("exercise_versions") val exerciseVersions: List<RemoteExerciseVersionShort>,
)
