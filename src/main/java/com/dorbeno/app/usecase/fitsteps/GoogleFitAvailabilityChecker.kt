/*
 * Reports step tracking as enabled only when the package checker finds the Google Fit app package
 * installed.
 */
package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.manager.repository.PackageChecker

class GoogleFitAvailabilityChecker(
    private val contextPackageManagerSource: PackageChecker
) : StepsAvailability {
    override fun isTrackingEnabled(): Boolean =
        contextPackageManagerSource.isPackageInstalled("com.google.android.apps.fitness")

    companion object GoogleFitAvailabilityCheckerCompanion
}
