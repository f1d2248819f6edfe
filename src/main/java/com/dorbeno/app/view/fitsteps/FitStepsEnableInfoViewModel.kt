/*
 * Maps the enable screen's actions to events for FitStepsInfoEnableActivity: a click goes to
 * fitInstalledEvent or installFitEvent depending on isTrackingEnabled(), a granted permission goes
 * to permissionGrantedEvent, and init() publishes isEnabled() for the status icon.
 */
package com.dorbeno.app.view.fitsteps

import androidx.lifecycle.MutableLiveData

import com.dorbeno.app.usecase.FeatureEnabledUseCase
import com.dorbeno.app.usecase.fitsteps.StepsAvailability
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData

class FitStepsEnableInfoViewModel(
    private val getLanguageUseCase: FeatureEnabledUseCase,
    private val googleFitAppInstalledUseCase: StepsAvailability,
) : CustomViewModel() {

    val fitInstalledEvent = SingleEventLiveData<Unit>()
    val permissionGrantedEvent = SingleEventLiveData<Unit>()
    val enabledLiveData = MutableLiveData<Boolean>()
    val installFitEvent = SingleEventLiveData<Unit>()

    fun onEnableClicked() {
        // True leads the activity to the permission screen, false to opening the fit app or its
        // store listing.
        if (googleFitAppInstalledUseCase.isTrackingEnabled()) {
            fitInstalledEvent.clear()
        } else {
            installFitEvent.clear()
        }
    }

    fun onPermissionResult(granted: Boolean) {
        // A denial touches no event, so nothing is launched and the user stays on this screen.
        if (granted) {
            permissionGrantedEvent.clear()
        }
    }

    fun init() {
        enabledLiveData.setValue(
            getLanguageUseCase.isEnabled()
        )
    }
}
