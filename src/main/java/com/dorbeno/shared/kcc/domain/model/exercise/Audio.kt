package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * A spoken text and the URL of its recording.
 */
data class Audio(
    val text: String,
    val recordingUrl: String,
)
