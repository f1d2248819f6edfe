/*
 * Binds one video to a numeric id and a lookup key.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class StaticVideo(
    val id: Int,
    val key: String,
    val video: Video
)
