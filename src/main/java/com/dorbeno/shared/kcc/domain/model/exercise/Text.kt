/*
 * Holds a piece of text together with the key that identifies it.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

data class Text(
    val text: String,
    val key: String
)
