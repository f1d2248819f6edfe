package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * A video file and the URL it is streamed from.
 */
data class Video(
    val id: Int,
    val filename: String,
    val url: String,
)
