/*
 * Wraps one Long id that kotlinx.serialization encodes and decodes as a single field.
 */
package com.dorbeno.shared.kcc.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteBodyDetector(val id: Long)
