/*
 * Shows a screen where the user picks a daily step goal from step metrics passed in through the
 * launch intent. createIntent wraps the metrics in SelectGoalData. onCreate builds the layout and
 * toolbar, hands that data to the view model, subscribes to its LiveData and only then wires the
 * buttons. The view model owns the goal and the screen state, while this activity renders each
 * emitted value and forwards taps on plus, minus and the main button.
 */
package com.dorbeno.app.view.fitsteps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.model.Metric
import com.dorbeno.app.usecase.fitsteps.FitStepsLevels
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.main.progress.LevelGraphView

class FitStepsSelectGoalActivity : HiltFitStepsSelectGoalActivity() {

    companion object {

        private const val STEP_METRICS = "STEP_METRICS"

        fun createIntent(context: Context, stepMetrics: List<Metric>): Intent {
            val intent = Intent(context, FitStepsSelectGoalActivity::class.java)
            // The list travels as one Parcelable under STEP_METRICS, which observeViewModel reads
            // back.
            intent.putExtra(STEP_METRICS, SelectGoalData(stepMetrics))

            return intent
        }
    }

    // factory registered in the app, falling back to the default one
    private val viewModel: FitStepsSelectGoalViewModel by viewModels {
        (application as App).getViewModelFactory(FitStepsSelectGoalViewModel::class.java, defaultViewModelProviderFactory)
            ?: defaultViewModelProviderFactory
    }

    private fun observeViewModel() {

        // A launch without this extra throws IllegalArgumentException here, so the screen can only
        // be opened with an intent built by createIntent.
        val initData =  intent.getParcelableExtra<SelectGoalData>(STEP_METRICS)
            ?: throw IllegalArgumentException("Activity must have initialization data")

        // This must be assigned before init, which reads it through a lateinit property and would
        // throw if it were unset.
        viewModel.selectGoalData = initData
        viewModel.stepsData.observe(this) { showSteps(it) }
        viewModel.emptyCountData.observe(this) { showEmptyState(it) }
        viewModel.successGoalData.observe(this) { showSuccess(it) }
        viewModel.loadingData.observe(this) { showLoading(it) }
        viewModel.goalData.observe(this) { showStepCount(it) }
        viewModel.finishEvent.observe(this) { finish() }

        // init decides between the steps state and the empty state and posts a value, which the
        // observers above receive once the activity is started.
        viewModel.init()
    }

    private fun setupClickListeners() {
        // The same button sets the goal and, after a success, closes the screen; the view model
        // picks which one from its state.
        findViewById<ProgressButton>(ResourceIds.customProgressButton).setOnClickListener {
            viewModel.setGoal(this)
        }
        findViewById<ImageView>(ResourceIds.ivFitStepPlus).setOnClickListener {
            viewModel.increaseGoal()
        }
        findViewById<ImageView>(ResourceIds.ivFitStepMinus).setOnClickListener {
            viewModel.decreaseGoal()
        }
    }

    private fun showEmptyState(count: Int) {
        findViewById<ImageView>(ResourceIds.empty_state_image).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.top_description).visibility = View.VISIBLE
        // The empty state reuses the goal label, so count appears where the goal number sits.
        findViewById<TextView>(ResourceIds.tvLevelDescription).text = count.toString()
    }

    private fun showLoading(isLoading: Boolean) {
        findViewById<ProgressButton>(ResourceIds.customProgressButton).loading = isLoading
    }

    private fun showSteps(stepsLevels: FitStepsLevels) {
        findViewById<Group>(ResourceIds.step_level_group).visibility = View.VISIBLE

        findViewById<LevelGraphView>(ResourceIds.levelGraphView).updateItems(stepsLevels.levelValues)
        // resultCode is also the value the view model seeds its goal from, so plus and minus step
        // from the number shown here.
        findViewById<TextView>(ResourceIds.tvLevelDescription).text = stepsLevels.resultCode.toString()
    }

    private fun showSuccess(goal: Int) {
        findViewById<TextView>(ResourceIds.toolbarTitleTextView).text =
            getString(R.string.step_goals__label__set_goal_header_format, goal)
        // INVISIBLE hides these views but keeps their space; only the bottom controls are removed
        // with GONE.
        findViewById<Group>(ResourceIds.step_level_group).visibility = View.INVISIBLE
        findViewById<ImageView>(ResourceIds.empty_state_image).visibility = View.INVISIBLE
        findViewById<TextView>(ResourceIds.top_description).visibility = View.INVISIBLE
        findViewById<Group>(ResourceIds.bottom_steps_group).visibility = View.GONE

        findViewById<TextView>(ResourceIds.tvGoalSuccess).text = goal.toString()
        findViewById<Group>(ResourceIds.success_group).visibility = View.VISIBLE
        // The new label matches the view model, which treats the next press as a request to close.
        findViewById<ProgressButton>(ResourceIds.customProgressButton).text =
            getString(R.string.generic__action__finish)
    }

    private fun showStepCount(goal: Int) {
        findViewById<TextView>(ResourceIds.tvLevelDescription).text = goal.toString()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_steps_goal)
        setUpNavigationBarWithColorResource(R.color.transparent)
        val toolbar = findViewById<Toolbar>(ResourceIds.toolBar)
        setSupportActionBar(toolbar)
        setUpActionBar(R.drawable.generic_close, "")
        applyStatusBarColorResource(R.color.kaiaWhite)

        // observeViewModel runs before setupClickListeners, so the state that setGoal reads is set
        // before any tap can reach it.
        observeViewModel()
        setupClickListeners()
    }
}
