/*
 * Start pose with image, anchors and optional audio; it refers to a keypoint taxonomy only by
 * numeric id.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class StartPosition(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val anchors: List<Anchor>,
    val audioInstruction: Audio?,
    val keypointTaxonomyId: Int,
    val bodyOrientation: String?
)
