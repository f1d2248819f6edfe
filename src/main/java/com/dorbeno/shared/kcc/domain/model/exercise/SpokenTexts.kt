/*
 * Keyed set of audio clips, with its update time kept as a string.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class SpokenTexts(
    val id: Int,
    val key: String,
    val audios: List<Audio>,
    val updatedAt: String
)
