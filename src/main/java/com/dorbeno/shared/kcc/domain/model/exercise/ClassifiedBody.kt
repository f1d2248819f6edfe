package com.dorbeno.shared.kcc.domain.model.exercise

import com.dorbeno.shared.kcc.domain.model.body.Body

/**
 * A body with the class the decision forest gave its window.
 */
data class ClassifiedBody(
    val body: Body,
    val value: Int,
)
