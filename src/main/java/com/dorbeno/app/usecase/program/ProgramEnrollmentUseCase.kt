/*
 * Turns the cached program list into course enrollment items for one list type, and never loads
 * programs when no cache exists. Programs are filtered by visibility and category, then marked as
 * required or recommended from their enrollment settings.
 */
package com.dorbeno.app.usecase.program

import com.dorbeno.app.manager.repository.ProgramRepository
import com.dorbeno.app.model.Program
import com.dorbeno.app.view.main.training.courseenrollment.CourseListFragment
import com.dorbeno.app.view.main.training.courseenrollment.adapter.CourseEnrollmentItem
import app.courseenrollment.list.CourseItem

class ProgramEnrollmentUseCase(private val programRepository: ProgramRepository) {

    private fun buildEnrollmentItems(
        programs: List<Program>,
        listType: CourseListFragment.Type
    ): List<CourseEnrollmentItem> {
        // Programs that are hidden or outside the list type's category are dropped by mapping them
        // to null.
        return programs.mapNotNull { program ->
            if (program.isVisible && listType.isProgramCategory(program.programCategoryId)) {
                // The second constructor parameter keeps its default value
                CourseItem(
                    program,
                    isRequired = isManualEnrollmentForbidden(program),
                    isRecommended = isAutoEnrolled(program)
                )
            } else {
                null
            }
        }
    }

    /**
     * Recommended needs manual enrollment allowed and automatic enrollment on, so an item is never
     * both required and recommended; allowsManualEnrollment false with enrollsAutomatically true
     * gives required only.
     */
    private fun isAutoEnrolled(program: Program) =
        !isManualEnrollmentForbidden(program) && program.enrollsAutomatically

    private fun isManualEnrollmentForbidden(program: Program) = !program.allowsManualEnrollment

    /**
     * Returns null when the repository has no cached programs, and an empty list when cached
     * programs exist but none match.
     */
    fun getEnrollmentItems(listType: CourseListFragment.Type): List<CourseEnrollmentItem>? {
        return programRepository.getCachedPrograms()
            ?.let { buildEnrollmentItems(it.programs, listType) }
    }

}
