/*
 * A single loading row for the list. Any two loading items count as the same row, so a change in
 * visible only rebinds it rather than replacing it.
 */
package app.courseenrollment.list

import com.dorbeno.app.utils.DiffItem
import com.dorbeno.app.view.main.training.courseenrollment.adapter.CourseEnrollmentItem

/**
 * The loading item
 */
class LoadingItem(private val visible: Boolean = false) : CourseEnrollmentItem(CourseEnrollmentItem.Type.LOADING) {
    val isVisible: Boolean
        get() = visible

    override fun isContentTheSame(diffItem: DiffItem) =
        diffItem is LoadingItem && visible == diffItem.visible

    override fun isTheSame(diffItem: DiffItem) = diffItem is LoadingItem
}
