/*
 * Exposes a correction category; CorrectionPair implements it with its first correction's
 * category.
 */
package com.dorbeno.shared.kcc.domain.model.exercise

import com.dorbeno.shared.kcc.domain.model.correction.CorrectionCategory

interface CorrectionCategoryProvider {
  val category: CorrectionCategory
}
