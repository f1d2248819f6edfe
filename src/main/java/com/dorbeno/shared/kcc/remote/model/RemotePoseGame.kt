/*
 * Describes a decoded pose game with its difficulty, type, levels and long and short intro videos.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five keys are required because no field has a default.
 */
@Serializable
data class RemotePoseGame(
    val difficulty: Int,
    val type: String,
    val levels: List<RemotePoseGameLevel>,
    @SerialName("long_mc_intro_video")
    val longMotionCoachVideo: String,
    @SerialName("short_mc_intro_video")
    val shortMotionCoachVideo: String
)
