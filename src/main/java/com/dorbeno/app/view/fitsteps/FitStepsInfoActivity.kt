/*
 * Shows a step-tracking info screen whose continue button goes through the view model's event to
 * launch FitStepsInfoEnableActivity for a result. Whatever result code that screen returns is set
 * as this activity's result before it finishes, so a caller sees the outcome of the whole enable
 * chain.
 */
package com.dorbeno.app.view.fitsteps

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy

import app.resources.ResourceIds

import com.dorbeno.app.R
import com.dorbeno.app.utils.App
import com.dorbeno.app.view.ProgressButton

class FitStepsInfoActivity : HiltFitStepsInfoActivity() {

    /**
     * Assigned in setupViews, which onCreate runs before observeViewModel, so the event handler
     * finds it set.
     */
    private lateinit var activityResult: ActivityResultLauncher<Intent>

    private val viewModel by ViewModelLazy(
        FitStepsInfoViewModel::class,
        { viewModelStore },
        {
            (application as App).createViewModelFactory(FitStepsInfoViewModel::class.java)
                ?: defaultViewModelProviderFactory
        },
    )

    private fun observeViewModel() {
        // The event's value is ignored; each delivery opens the enable screen.
        viewModel.event.observe(this) {
            launchEnableScreen()
        }
    }

    private fun setupViews() {
        findViewById<ProgressButton>(ResourceIds.continueButton).setOnClickListener {
            viewModel.fireEvent()
        }

        activityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // For example RESULT_OK from the enable screen, or RESULT_CANCELED after back, is
            // passed on unchanged.
            setResult(it.resultCode)
            finish()
        }
    }

    private fun launchEnableScreen() {
        activityResult.launch(
            FitStepsInfoEnableActivity.createIntent(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fit_steps_info_screen)
        setUpNavigationBarWithColorResource(R.color.transparent)
        setSupportActionBar(findViewById(ResourceIds.toolbar))
        setUpActionBar(R.drawable.generic_close, "")
        applyStatusBarColorResource(R.color.kaiaWhite)
        setupViews()
        observeViewModel()
    }

    companion object {
        fun createIntent(
            context: Context,
        ) = Intent(context, FitStepsInfoActivity::class.java)
    }
}
