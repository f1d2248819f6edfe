package com.dorbeno.shared.kcc.domain.model.exercise

/**
 * A correction and its opposing correction, evaluated together. The pair takes the category of
 * the first one.
 */
data class CorrectionPair(
    val first: Correction,
    val second: Correction,
) : CorrectionCategoryProvider {
    override val category get() = first.category
}
