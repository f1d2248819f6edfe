/*
 * Kotlinx-serializable pair of a text string and its key.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteText(
    val text: String,
    val key: String,
)
