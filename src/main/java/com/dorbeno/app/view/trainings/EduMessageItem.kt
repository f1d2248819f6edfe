/*
 * Base row for an EduMessage; two rows count as the same content when their message ids match.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.model.EduMessage
import com.dorbeno.app.utils.DiffItem

abstract class EduMessageItem(
    val message: EduMessage
) : TrainingItem() {
    override fun isContentTheSame(diffItem: DiffItem) = message.id == (diffItem as? EduMessageItem)?.message?.id
}
