/*
 * Reports taps on the how-to screen to analytics. Each public method sends one SelectButtonEvent
 * for ScreenName.McHowTo through the injected TrackingRepository, changing only the ButtonLabel.
 * The class keeps no state, so the methods can be called in any order and any number of times.
 */
package com.dorbeno.app.view.motioncoach

import androidx.lifecycle.ViewModel
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.SelectButtonEvent

internal class MotionCoachHowToViewModel(
    private val trackingRepository: TrackingRepository,
) : ViewModel() {

    fun trackSoftBackClick() {
        trackingRepository.trackButtonSelect(
            SelectButtonEvent(ScreenName.McHowTo, ButtonLabel.SoftBack)
        )
    }

    fun trackHowToVideoClick() {
        trackingRepository.trackButtonSelect(
            SelectButtonEvent(ScreenName.McHowTo, ButtonLabel.HowToMcVideo)
        )
    }

    fun trackTryMcClick() {
        trackingRepository.trackButtonSelect(
            SelectButtonEvent(ScreenName.McHowTo, ButtonLabel.TryMc)
        )
    }
}
