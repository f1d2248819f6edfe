/*
 * Requests step-tracking permission through the injected controller once the window is attached,
 * then turns the controller's callbacks into an activity result before finishing. Callers start it
 * with createIntent and read RESULT_OK or RESULT_CANCELED.
 */
package com.dorbeno.app.view.main.progress

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dorbeno.app.usecase.fitsteps.StepTrackingController
import com.dorbeno.app.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FitPermissionsActivity : HiltFitPermissionsActivity() {

    @Inject
    lateinit var fitStepsPermissionUseCase: StepTrackingController

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils.setUpActivity(this)

        super.onCreate(savedInstanceState)
    }

    /**
     * The request waits until the window is attached. Only the grant callback is handled here, and
     * it returns RESULT_OK and closes the screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fitStepsPermissionUseCase.requestPermission(
            onPermissionGranted = {
                setResult(RESULT_OK)
                finish()
            }
        )
    }

    /**
     * Every result that reaches this activity is handed to updateStepGoal with its codes. The
     * Boolean passed back picks RESULT_OK or RESULT_CANCELED before the activity finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        fitStepsPermissionUseCase.updateStepGoal(requestCode, resultCode, afterUpdate = {
            setResult(if (it) RESULT_OK else RESULT_CANCELED)
            finish()
        })
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FitPermissionsActivity::class.java)
        }
    }

}

private fun StepTrackingController.requestPermission(onPermissionGranted: () -> Unit) = requestPermission(onPermissionGranted)

private fun StepTrackingController.updateStepGoal(requestCode: Int, resultCode: Int, afterUpdate: (Boolean) -> Unit) =
    updateStepGoal(requestCode, resultCode, afterUpdate)
