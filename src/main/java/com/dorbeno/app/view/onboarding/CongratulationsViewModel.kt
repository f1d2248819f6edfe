/*
 * Holds the confetti timing for the congratulations screen. It completes onboarding by scheduling
 * the day-one notifications, passing the scheduler's result to setTrackingEnabled, and then
 * tracking the screen.
 */
package com.dorbeno.app.view.onboarding

import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.CustomViewModel

import app.analytics3.OnboardingNotificationScheduler
import app.analytics3.OnboardingTracker

class CongratulationsViewModel(
    private val onboardingDayOneNotificationUseCase: OnboardingNotificationScheduler,
    private val trackFirstSessionAssessmentUseCase: OnboardingTracker
) : CustomViewModel() {

    val confettiDelay = 500L

    fun completeOnboarding() {
        trackFirstSessionAssessmentUseCase.setTrackingEnabled(onboardingDayOneNotificationUseCase.scheduleDayOneNotifications())
        trackFirstSessionAssessmentUseCase.trackScreen(ScreenName.OnbCongratulations)
    }
}
