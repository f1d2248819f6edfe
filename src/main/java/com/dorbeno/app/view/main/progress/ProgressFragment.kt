/*
 * Runs the progress tab. It inflates fragment_progress and feeds each ProgressViewModel LiveData
 * emission into the toolbar menu, the activity calendar, the pain and sleep graphs and the step
 * graph. onViewCreated attaches observers, sets the title, wires the calendar arrows and registers
 * the step-tracker launcher, all before viewModel.init(). onResume reloads the calendar and step
 * tracking, and refreshScreen reloads the pain and sleep levels. Enabling steps goes from the
 * enable button through FitStepsInfoActivity and back to viewModel.enableStepTracking().
 */
package com.dorbeno.app.view.main.progress

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import com.dorbeno.app.R
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.fitsteps.FitStepsInfoActivity
import com.dorbeno.app.view.general.ActivityCalendarView
import com.dorbeno.app.view.general.GeneralActions
import com.dorbeno.app.view.main.setActivityCalendarListener

class ProgressFragment : HiltProgressFragment() {

    /**
     * viewModels() scopes the ViewModel to this fragment, so it survives configuration changes.
     */
    private val viewModelLazy by viewModels<ProgressViewModel>()
    private val viewModel: ProgressViewModel get() = viewModelLazy

    private val trackingName = "you.progress"
    private lateinit var showStepTrackerResult: ActivityResultLauncher<Intent>
    /**
     * Passes trackingName to the base class as this screen's name.
     */
    override val screenName: String? = trackingName

    override fun refreshScreen() {
        super.refreshScreen()
        // The pain and sleep graphs are reloaded on every refresh the base class triggers.
        viewModel.loadPainSleepLevels()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_progress, container, false)

    override fun onResume() {
        super.onResume()
        // Calendar and step-tracking state are refreshed every time the fragment returns to the
        // foreground.
        viewModel.reloadCalendar()
        viewModel.refreshStepTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setToolbarTitle()
        bindCalendarListener()
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is registered here during view setup and not in the click handler.
        registerStepTrackerResult()

        viewModel.init()
    }

    private fun observeViewModel() {

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // while the fragment lives on.
        viewModel.euNoticeVisible.observe(viewLifecycleOwner, ::setTabMenuVisible)
        viewModel.calendarData.observe(viewLifecycleOwner, ::bindCalendarData)
        viewModel.resetEvent.observe(viewLifecycleOwner) { onOpenSettingsRequested() }
        viewModel.levelsData.observe(viewLifecycleOwner, ::bindLevelGraphs)
        viewModel.stepsLoading.observe(viewLifecycleOwner, ::onStepLevelVisibilityChanged)
        viewModel.stepProgressData.observe(viewLifecycleOwner, ::onStepsDataChanged)
        viewModel.stepTrackingDisabled.observe(viewLifecycleOwner, ::onStepsActivationChanged)
    }

    private fun setTabMenuVisible(isVisible: Boolean) {
        // True inflates the progress_tab menu and attaches its click handler, and false clears
        // every menu item.
        if (isVisible) {
            requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.progress_tab)
            requireView().findViewById<Toolbar>(R.id.toolbar)
                .setOnMenuItemClickListener(::onTabMenuItemClicked)
        } else {
            requireView().findViewById<Toolbar>(R.id.toolbar).menu.clear()
        }
    }

    private fun onTabMenuItemClicked(menuItem: MenuItem): Boolean =
        if (menuItem.itemId == R.id.settings) {
            viewModel.clearResetEvent()
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }

    private fun setToolbarTitle() {
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setTitle(resources.getString(R.string.progress__tabbar__title__progress))
    }

    private fun bindCalendarListener() {
        requireView().findViewById<ActivityCalendarView>(R.id.calendar_view).setActivityCalendarListener(
            object : GeneralActions {
                // The calendar's first action moves to the next month and its second to the
                // previous one.
                override fun onFirstAction() {
                    viewModel.showNextMonth()
                }

                override fun onSecondAction() {
                    viewModel.showPreviousMonth()
                }
            }
        )
    }

    private fun onOpenSettingsRequested() {
        openSettings()
    }

    private fun onStepLevelVisibilityChanged(isVisible: Boolean) {
        setStepLevelVisible(isVisible)
    }

    private fun onStepsDataChanged(stepsData: LevelGraphData) {
        showSteps(stepsData)
    }

    private fun onStepsActivationChanged(isVisible: Boolean) {
        setStepsActivationVisible(isVisible)
    }

    private fun registerStepTrackerResult() {
        // The callback runs on any result, whether OK or cancelled.
        showStepTrackerResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onStepTrackerResult(it)
        }
    }

    private fun onStepTrackerResult(activityResult: ActivityResult) {
        // The ActivityResult is ignored, so returning from FitStepsInfoActivity always enables
        // tracking.
        viewModel.enableStepTracking()
    }

    private fun bindCalendarData(calendarData: MonthCalendarData) {
        requireView().findViewById<ActivityCalendarView>(R.id.calendar_view).run {
            setMonthData(calendarData.month)
            setDayData(calendarData.items)
            setDateRange(calendarData.startDate, calendarData.endDate)
        }
        // rowCount and columnCount are written as plain text into these two TextViews.
        requireView().findViewById<TextView>(R.id.activity_calendar_start_day).text =
            calendarData.rowCount.toString()
        requireView().findViewById<TextView>(R.id.activity_calendar_columns).text =
            calendarData.columnCount.toString()
    }

    private fun bindLevelGraphs(levelsData: ProgressViewModel.PainSleepValues) {
        requireView().findViewById<LevelGraphView>(R.id.pain_graph).updateItems(levelsData.painValues)
        requireView().findViewById<LevelGraphView>(R.id.sleep_graph).updateItems(levelsData.sleepValues)
    }

    private fun openSettings() {
        val intent = Intent(activity, SettingsActivity::class.java)
        // Settings is launched with request code 1.
        startActivityForResult(intent, 1)
    }

    private fun onStepTrackerClicked(view: View) {
        val intent = FitStepsInfoActivity.createIntent(requireContext())
        showStepTrackerResult.launch(intent)
    }

    private fun showSteps(stepsData: LevelGraphData) {
        requireView().findViewById<LevelGraphView>(R.id.step_level).updateItems(stepsData.levelValues)
        // The subtitle is formatted with maxLevel first and minLevel second, matching the argument
        // order in the string resource.
        requireView().findViewById<LevelGraphView>(R.id.step_level).findViewById<TextView>(R.id.description)
            .setText(
                getString(
                    R.string.progress__label__steps_metrics_subtitle,
                    stepsData.maxLevel,
                    stepsData.minLevel
                )
            )
        // LevelGraphView hides the description when its XML text is blank, so it is made visible
        // again once the step subtitle is set.
        requireView().findViewById<LevelGraphView>(R.id.step_level).findViewById<TextView>(R.id.description)
            .visibility = View.VISIBLE
        // Once step data has arrived, the child views of the enable button are removed.
        requireView().findViewById<ProgressButton>(R.id.enable_step_tracker).removeAllViews()
    }

    private fun setStepLevelVisible(isVisible: Boolean) {
        // GONE takes the step graph out of the layout, not just out of sight.
        requireView().findViewById<View>(R.id.step_level).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setStepsActivationVisible(isVisible: Boolean) {
        requireView().findViewById<View>(R.id.steps_activation_group).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        // The click listener is reattached on every emission, whether the group is being shown or
        // hidden.
        requireView().findViewById<ProgressButton>(R.id.enable_step_tracker)
            .setOnClickListener(::onStepTrackerClicked)

    }
}

/**
 * These aliases let bindCalendarData pass startDate and endDate to setDateRange.
 */
private val MonthCalendarData.startDate
    get() = startCalendarDate

private val MonthCalendarData.endDate
    get() = endCalendarDate
