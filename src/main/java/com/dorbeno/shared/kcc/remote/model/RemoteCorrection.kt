/*
 * Describes a correction received as JSON, using kotlinx.serialization with snake_case keys mapped
 * to Kotlin property names, and nesting audio and metric models.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, ordering or either audio list is missing, because they have no defaults;
 * every other field may be absent and then becomes null.
 */
@Serializable
data class RemoteCorrection(
    val id: Int,
    val ordering: Int,
    @SerialName("audios_first_time") val audiosFirstTime: List<RemoteAudio>,
    @SerialName("audios_repeated") val audiosRepeated: List<RemoteAudio>,
    @SerialName("audio_better_but") val audioBetterBut: RemoteAudio? = null,
    @SerialName("audio_overshot_opposing_custom_correction") val audioOvershotOpposingCustomCorrection: RemoteAudio? = null,
    @SerialName("opposing_custom_correction_id") val opposingCustomCorrectionId: Int? = null,
    val category: String? = null,
    @SerialName("comparator_function") val comparatorFunction: String? = null,
    @SerialName("counterpart_aggregation_function") val counterpartAggregationFunction: String? = null,
    val threshold: Double? = null,
    @SerialName("threshold_yellow") val thresholdYellow: Double? = null,
    val alias: String? = null,
    val metric: RemoteMetric? = null,
    val type: String? = null
)
