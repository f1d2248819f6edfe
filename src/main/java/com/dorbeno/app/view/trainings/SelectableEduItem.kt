/*
 * Wraps an education message with a selection flag, read-only from outside, that takes part in
 * list diffing.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.EduMessage
import com.dorbeno.app.utils.DiffItem

class SelectableEduItem(message: EduMessage, private var selected: Boolean = false) : EduMessageItem(message) {

    val isSelected: Boolean
        get() = selected

    override fun isTheSame(diffItem: DiffItem): Boolean {
        // Same row only when both are SelectableEduItem with equal message ids.
        return diffItem is SelectableEduItem && message.id == diffItem.message.id
    }

    override fun isContentTheSame(diffItem: DiffItem): Boolean {
        // Another item type fails here, since its cast yields null.
        return super.isContentTheSame(diffItem) && selected == (diffItem as? SelectableEduItem)?.selected
    }
}
