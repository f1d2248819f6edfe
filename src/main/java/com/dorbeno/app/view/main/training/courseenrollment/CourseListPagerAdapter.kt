/*
 * Provides one page per CourseListFragment.Type, in declaration order, so position n always maps
 * to Type.values()[n] for the fragment, title and description. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed.
 */
package com.dorbeno.app.view.main.training.courseenrollment

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CourseListPagerAdapter(private val res: Resources, fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = CourseListFragment.Type.values().size

    override fun getPageTitle(position: Int): CharSequence = res.getString(CourseListFragment.Type.values()[position].titleStringResId)

    override fun getItem(position: Int): Fragment = CourseListFragment.newInstance(CourseListFragment.Type.values()[position])

    fun getDescription(position: Int): String = res.getString(CourseListFragment.Type.values()[position].descriptionStringResId)
}
