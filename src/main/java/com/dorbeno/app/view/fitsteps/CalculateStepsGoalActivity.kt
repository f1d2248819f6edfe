/*
 * Displays the live percentage of the step goal calculation from CalculateStepsGoalViewModel and,
 * once the metrics arrive, opens goal selection with them. onCreate registers the result launcher
 * before observing, because the metrics observer launches through it. The selection screen's
 * result code is then copied onto this activity, which finishes, so the caller sees the outcome of
 * the whole chain.
 */
package com.dorbeno.app.view.fitsteps

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy

import app.resources.ResourceIds

import com.dorbeno.app.R
import com.dorbeno.app.model.Metric
import com.dorbeno.app.utils.App

/**
 * Shows the progress of the step goal calculation and opens the goal selection
 * once the view model provides the metrics.
 */
class CalculateStepsGoalActivity : HiltCalculateStepsGoalActivity() {

    private lateinit var activityResult: ActivityResultLauncher<Intent>

    /**
     * Uses the application's factory for this view model when it returns one, otherwise the
     * default factory.
     */
    private val viewModel by ViewModelLazy(
        CalculateStepsGoalViewModel::class,
        { viewModelStore },
        {
            (application as App).createViewModelFactory(CalculateStepsGoalViewModel::class.java)
                ?: defaultViewModelProviderFactory
        },
    )

    private fun observeViewModel() {
        // Starts the fetch before observing; progressLiveData keeps its latest value and hands it
        // over once the observer is attached.
        viewModel.init()

        viewModel.progressLiveData.observe(this) {
            showProgress(it)
        }

        viewModel.metricsEvent.observe(this) {
            launchGoalSelection(it)
        }
    }

    private fun launchGoalSelection(metrics: List<Metric>) {
        activityResult.launch(Intent(FitStepsSelectGoalActivity.createIntent(this, metrics)))
    }

    @SuppressLint("SetTextI18n")
    private fun showProgress(progress: Int) {
        val description2: TextView = findViewById(ResourceIds.description2)
        description2.visibility = View.VISIBLE

        findViewById<ProgressBar>(ResourceIds.progressBar).progress = progress
        // A progress of 42 sets the bar to 42 and the text to "42%".
        findViewById<TextView>(ResourceIds.progressText).text = "$progress" + "%"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_step_goals)
        setUpNavigationBarWithColorResource(R.color.transparent)
        setSupportActionBar(findViewById(ResourceIds.toolbar))
        setUpActionBar(R.drawable.generic_close, "")
        applyStatusBarColorResource(R.color.kaiaWhite)

        // Registered during onCreate, before the activity starts, as the Activity Result API
        // requires; any result code, such as RESULT_CANCELED after back, is passed up unchanged.
        activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setResult(it.resultCode)
            finish()
        }
        observeViewModel()
    }

    companion object {
        fun createIntent(
            context: Context,
        ) = Intent(context, CalculateStepsGoalActivity::class.java)
    }
}
