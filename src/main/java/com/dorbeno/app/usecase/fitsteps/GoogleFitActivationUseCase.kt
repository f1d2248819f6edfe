/*
 * Links step tracking to the fitness authorizer. updateStepGoal hands an activity result to
 * handleFitResult along with its callback. requestPermission calls back at once when the steps
 * repository already has permission, and otherwise starts a permission request for the
 * repository's account.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.manager.repository.GoogleFitAuthorizer
import com.dorbeno.app.manager.repository.GoogleFitStepsRepository

class GoogleFitActivationUseCase(
    private val googleFitActivationRepository: GoogleFitAuthorizer,
    private val googleFitRepository: GoogleFitStepsRepository
) : StepTrackingController {
    override fun updateStepGoal(
        requestCode: Int,
        resultCode: Int,
        callback: (Boolean) -> Unit
    ) = googleFitActivationRepository.handleFitResult(
        requestCode,
        resultCode,
        callback
    )

    override fun requestPermission(successCallback: () -> Unit) {
        if (googleFitRepository.hasFitPermission()) {
            successCallback()
        } else {
            // successCallback is not invoked on this path, and it is not passed to the request.
            googleFitActivationRepository.requestFitPermissions(
                googleFitRepository.getAccount(),
                GoogleFitStepsRepository.fitnessOptions
            )
        }
    }
}
