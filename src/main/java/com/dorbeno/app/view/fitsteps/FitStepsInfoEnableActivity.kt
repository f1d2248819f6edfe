/*
 * Drives the step-tracking enable screen as a chain of launched activities. A click on enable lets
 * the view model choose between the permission screen and opening the fit app or its store
 * listing. An OK result from the permission screen leads on to CalculateStepsGoalActivity, and its
 * return ends this screen with RESULT_OK. The view model's enabled flag selects the status icon.
 * Launchers are registered in setupViews before observeViewModel, since each event handler
 * launches through them.
 */
package com.dorbeno.app.view.fitsteps

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy

import app.resources.ResourceIds

import com.dorbeno.app.R
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.main.progress.FitPermissionsActivity

class FitStepsInfoEnableActivity : HiltFitStepsInfoEnableActivity() {

    /**
     * Set in setupViews; launched on fitInstalledEvent, and its result feeds onPermissionResult.
     */
    private lateinit var fitPermissionActivityResult: ActivityResultLauncher<Intent>
    private lateinit var calculateStepsGoalActivityResult: ActivityResultLauncher<Intent>

    private val viewModel by ViewModelLazy(
        FitStepsEnableInfoViewModel::class,
        { viewModelStore },
        {
            (application as App).createViewModelFactory(FitStepsEnableInfoViewModel::class.java)
                ?: defaultViewModelProviderFactory
        },
    )

    private fun setupViews() {
        findViewById<ProgressButton>(ResourceIds.enableButton).setOnClickListener {
            viewModel.onEnableClicked()
        }

        // Only RESULT_OK counts as granted; any other code, including back, is passed as false and
        // starts nothing.
        fitPermissionActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.onPermissionResult(it.resultCode == Activity.RESULT_OK)
        }

        // The returned result code is ignored: once goal calculation returns in any way, this
        // screen reports RESULT_OK and closes.
        calculateStepsGoalActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun launchCalculateGoal() {
        calculateStepsGoalActivityResult.launch(
            CalculateStepsGoalActivity.createIntent(this),
        )
    }

    private fun launchFitPermission() {
        fitPermissionActivityResult.launch(
            FitPermissionsActivity.createIntent(this),
        )
    }

    private fun openFitApp() {
        // Only ActivityNotFoundException is caught and turned into ErrorDialog; other exceptions
        // propagate.
        try {
            Utils.openAppOrStoreListing(this, uri = null, packageName = "com.google.android.apps.fitness")
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().showDialog(supportFragmentManager)
        }
    }

    /**
     * True picks the first drawable id, false the second.
     */
    private fun updateEnabledIcon(enabled: Boolean) {
        // drawable resource ids for the enabled and the not enabled state
        findViewById<ImageView>(ResourceIds.enabledIcon).setImageResource(
            if (enabled) 2131231329 else 2131231330,
        )
    }

    private fun observeViewModel() {
        viewModel.fitInstalledEvent.observe(this) {
            launchFitPermission()
        }

        viewModel.permissionGrantedEvent.observe(this) {
            launchCalculateGoal()
        }

        viewModel.enabledLiveData.observe(this) {
            updateEnabledIcon(it)
        }

        viewModel.installFitEvent.observe(this) {
            openFitApp()
        }

        // Runs after all observers are attached, so the enabled flag set here reaches
        // updateEnabledIcon.
        viewModel.init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fit_steps_info_enabled_screen)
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
        ) = Intent(context, FitStepsInfoEnableActivity::class.java)
    }
}
