/*
 * Carries one decoded metric: a class name plus up to four joint type strings.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any absent key decodes as null instead of failing.
 */
@Serializable
data class RemoteMetric(
    val className: String? = null,
    @SerialName("joint_type_1") val jointType1: String? = null,
    @SerialName("joint_type_2") val jointType2: String? = null,
    @SerialName("joint_type_3") val jointType3: String? = null,
    @SerialName("joint_type_4") val jointType4: String? = null,
)
