/*
 * Shows a list of coaches as ViewPager pages, inflating one view_coach_selection_item per coach,
 * and lets the owner look up the coach on a page by position after supplying the list through
 * setCoaches.
 */
package com.dorbeno.app.view.main.coach.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.model.Coach
import com.dorbeno.app.view.general.CoachInfoView

class CoachPagerAdapter : PagerAdapter() {
    private var coaches: List<Coach> = listOf()

    override fun getCount(): Int {
        return coaches.size
    }

    /**
     * instantiateItem returns the page view itself as the key, so a page matches its key only when
     * it is that same view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return (view == `object`)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val coach = coaches[position]

        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.view_coach_selection_item, container, false)

        view.findViewById<CoachInfoView>(ResourceIds.coachInfo).coach = coach

        // The layout was inflated with attachToRoot false, so the page must be added to the
        // container here.
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View

        container.removeView(view)
    }

    /**
     * Returns null for a position outside the list, such as 0 while the list is empty.
     */
    fun getCoach(position: Int): Coach? {
        return coaches.getOrNull(position)
    }

    fun setCoaches(value: List<Coach>) {
        this.coaches = value
        notifyDataSetChanged()
    }
}
