/*
 * Pairs an id and key with one video, decoded via kotlinx.serialization.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteStaticVideo(
    val id: Int,
    val key: String,
    val video: RemoteVideo
)
