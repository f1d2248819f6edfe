/*
 * Shows course lists in a tabbed pager, with a title above them that follows the selected tab's
 * description, and asks the view model to load programs, opening a retry dialog on each error
 * event. onCreate inflates the layout first, then sets up the toolbar, the pager and the observer
 * in that order, since each looks up views from that layout. The pager and tabs start disabled and
 * become enabled only when inject2 runs.
 */
package com.dorbeno.app.view.main.training.courseenrollment

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dorbeno.app.R
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.main.getViewModelFactory
import com.dorbeno.app.view.main.setStatusBarColor
import com.dorbeno.app.view.main.setErrorType
import com.dorbeno.app.view.main.setOnOkAction
import com.dorbeno.app.view.main.configureActionBar

class CourseEnrollmentActivity : CustomActivity(), CourseEnrollmentEntryPoint {

  /**
   * Assigned in setupPager; updateTitle reads it, so no title update may happen before setupPager
   * has run.
   */
  private lateinit var adapter: CourseListPagerAdapter

  // Falls back to the default factory when the app provides none for this view model
  private val viewModel: CourseEnrollmentViewModel
    by viewModels {
      (application as App).getViewModelFactory(CourseEnrollmentViewModel::class.java)
        ?: defaultViewModelProviderFactory
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_course_enrollment)
    setStatusBarColor(ContextCompat.getColor(this, R.color.kaiaWhite))
    setUpNavigationBar()

    setupToolbar()
    setupPager()
    observeAndLoadPrograms()
  }

  /**
   * The OK action reuses loadPrograms, so a retry that fails again leads to another error event
   * and another dialog.
   */
  private fun showRetryError() {
    ErrorDialog().apply {
      setErrorType(ErrorDialog.Companion.ErrorType.OFFLINE_PROBLEM_RETRY)
      setOnOkAction {
        viewModel.loadPrograms()
      }
      showDialog(supportFragmentManager)
    }
  }

  private fun setupToolbar() {
    setSupportActionBar(findViewById(R.id.toolbar))
    configureActionBar(
      R.drawable.generic_arrow_back,
      getString(R.string.programs__label__your_daily_programs)
    )
  }

  private fun observeAndLoadPrograms() {
    // Observed with this activity as lifecycle owner; the event payload is ignored.
    viewModel.errorEvent.observe(this) { showRetryError() }
    viewModel.loadPrograms()
  }

  private fun updateTitle(position: Int) {
    val tv = findViewById<TextView>(R.id.title)
    tv.text = adapter.getDescription(position)
  }

  /**
   * Bolds each TextView child of the tab's view when selected and resets it to normal otherwise; a
   * null tab or a tab view that is not a ViewGroup is ignored.
   */
  private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean) {
    val tabView = tab?.view as? ViewGroup
    tabView?.children?.forEach { child ->
      (child as? TextView)?.apply { setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL) }
    }
  }

  private fun setupPager() {
    val pager = findViewById<ViewPager>(R.id.pager)
    val tabs = findViewById<TabLayout>(R.id.tabs)
    adapter = CourseListPagerAdapter(resources, supportFragmentManager)
    pager.adapter = adapter
    tabs.setupWithViewPager(pager)
    // The listener below is added only after this, so the first tab's bold style and title are set
    // by hand here.
    updateTabStyle(tabs.getTabAt(0), true)
    updateTitle(0)
    tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {}

      override fun onTabUnselected(tab: TabLayout.Tab?) {
        updateTabStyle(tab, false)
      }

      override fun onTabSelected(tab: TabLayout.Tab?) {
        updateTabStyle(tab, true)
        // A tab without a position leaves the title unchanged.
        tab?.position?.let { updateTitle(it) }
      }
    })

    pager.currentItem = 0

    // Both stay disabled until inject2 turns them back on.
    tabs.isEnabled = false
    pager.isEnabled = false
  }

  /**
   * Finds the views by id each time, so it only works after setContentView in onCreate.
   */
  override fun inject2() {
    findViewById<ViewPager>(R.id.pager).isEnabled = true
    findViewById<TabLayout>(R.id.tabs).isEnabled = true
  }
}
