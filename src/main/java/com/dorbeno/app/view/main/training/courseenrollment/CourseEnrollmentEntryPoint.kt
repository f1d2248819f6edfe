package com.dorbeno.app.view.main.training.courseenrollment

/**
 * The course enrollment screen: its tabs and pages stay disabled until a course list has shown
 * its items.
 */
interface CourseEnrollmentEntryPoint {
    fun inject2()
}
