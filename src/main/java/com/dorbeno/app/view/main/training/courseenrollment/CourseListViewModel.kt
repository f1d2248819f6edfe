/*
 * Supplies one tab's course list and its counters. init asks the use case for the items of type,
 * so type must be set first. A null result posts loading = true, and a list is published along
 * with its counts.
 */
package com.dorbeno.app.view.main.training.courseenrollment

import androidx.lifecycle.MutableLiveData
import app.courseenrollment.list.CourseItem
import com.dorbeno.app.usecase.program.ProgramEnrollmentUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.training.courseenrollment.adapter.CourseEnrollmentItem

class CourseListViewModel(private val getCourseItemsUseCase: ProgramEnrollmentUseCase) : CustomViewModel() {

    data class CounterData(val subscribedNum: Int, val availableNum: Int)

    lateinit var type: CourseListFragment.Type

    val courseItems = MutableLiveData<List<CourseEnrollmentItem>>()
    val loading = MutableLiveData<Boolean>()
    val subscribedCounts = SingleEventLiveData<CounterData>()
    val availableCounts = SingleEventLiveData<CounterData>()

    fun init() {
        getCourseItemsUseCase.getEnrollmentItems(type)?.let {
            publishItems(it)
        } ?: loading.postValue(true)
    }

    /**
     * Only COURSE items are counted, and any such item must be a CourseItem or the cast throws.
     * For example, two active courses, one inactive course and one other item give CounterData(2,
     * 1).
     */
    private fun publishItems(items: List<CourseEnrollmentItem>) {
        this.courseItems.postValue(items)
        val subNum = items.count {
            it.type == CourseEnrollmentItem.Type.COURSE
                    && (it as CourseItem).isActive
        }
        val availNum = items.count {
            it.type == CourseEnrollmentItem.Type.COURSE
                    && !(it as CourseItem).isActive
        }
        // Both counts travel in this single event, which the fragment shows through showCounts.
        subscribedCounts.postValue(CounterData(subNum, availNum))
    }

}
