/*
 * Serializable video record holding a numeric id, a file name and a URL.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteVideo(
    val id: Int,
    val filename: String,
    val url: String
)
