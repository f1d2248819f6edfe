/*
 * List item base; two items match for diffing when their runtime classes are equal.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.utils.DiffItem

sealed class TrainingItem : DiffItem {
    override fun isTheSame(diffItem: DiffItem): Boolean {
        return javaClass == diffItem.javaClass
    }
}
