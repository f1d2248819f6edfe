/*
 * Singleton list entry whose content always counts as unchanged.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.utils.DiffItem

object CongratulationsItem : TrainingItem() {
    override fun isContentTheSame(diffItem: DiffItem): Boolean {
        return true
    }
}
