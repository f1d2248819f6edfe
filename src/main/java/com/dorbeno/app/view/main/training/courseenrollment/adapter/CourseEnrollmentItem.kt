/*
 * Base type for list items whose type tag marks loading or course.
 */
package com.dorbeno.app.view.main.training.courseenrollment.adapter

import com.dorbeno.app.utils.DiffItem

abstract class CourseEnrollmentItem(val type: Type) : DiffItem {

    enum class Type { LOADING, COURSE }

}
