/*
 * Pairs a detector event with its corrections; both keys are required because neither field has a
 * default.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemotePhase(
    val corrections: List<RemoteCorrection>,
    @SerialName("detector_event")
    val detectorEvent: RemoteDetectorEvent
)
