/*
 * Serializable trigger pattern: a required list of continuous corrections plus optional phases,
 * evaluation points and speed-correction bounds.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except continuousCorrections defaults to null, so decoded input may omit it;
 * SerialName maps the snake_case keys.
 */
@Serializable
data class RemoteTriggerPattern(
    @SerialName("continuous_corrections")
    val continuousCorrections: List<RemoteCorrection>,
    val phase: RemotePhase? = null,
    val start: RemotePhase? = null,
    val end: RemotePhase? = null,
    @SerialName("evaluation_points")
    val evaluationPoints: List<RemotePhase>? = null,
    @SerialName("speed_correction_min")
    val speedCorrectionMin: Double? = null,
    @SerialName("speed_correction_max")
    val speedCorrectionMax: Double? = null,
)
