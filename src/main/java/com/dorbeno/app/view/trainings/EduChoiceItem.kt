/*
 * Wraps one EduChoice as a list row that diffing always treats as changed.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.EduChoice
import com.dorbeno.app.utils.DiffItem

class EduChoiceItem(
        val eduChoice: EduChoice
): TrainingItem() {
    override fun isContentTheSame(diffItem: DiffItem): Boolean {
        return false
    }
}
