/*
 * Wraps a Program as a course row with selection and badge flags, and tells the diff whether two
 * rows are the same program, by id, and whether their content differs.
 */
package app.courseenrollment.list

import com.dorbeno.app.model.Program
import com.dorbeno.app.model.ProgramState
import com.dorbeno.app.utils.DiffItem
import com.dorbeno.app.view.main.training.courseenrollment.adapter.CourseEnrollmentItem

/**
 * Class that represents the course item list in the view
 */
class CourseItem(
    val program: Program,
    var isSelected: Boolean = false,
    val isRequired: Boolean = false,
    val isRecommended: Boolean = false
) : CourseEnrollmentItem(CourseEnrollmentItem.Type.COURSE) {
    val isActive: Boolean
        get() = program.flags.state == ProgramState.ACTIVE

    override fun isContentTheSame(diffItem: DiffItem): Boolean {
        // The cast expects a CourseItem, that is, only pairs already matched by isTheSame.
        val other = diffItem as CourseItem
        return program.title == other.program.title &&
                isSelected == other.isSelected &&
                program.programCategoryTitle == other.program.programCategoryTitle &&
                program.flags.state == other.program.flags.state
    }


    override fun isTheSame(diffItem: DiffItem) =
        diffItem is CourseItem && diffItem.program.id == program.id
}
