/*
 * Syncs tracking consent first and only then initialises event tracking with the context and
 * environment repository, each time the state is reset.
 */
package com.dorbeno.app.utils

import android.content.Context
import com.dorbeno.app.manager.repository.EnvironmentRepository
import app.tracking5.EnableTrackingUseCase

class AppTrackingInitializer(
    private val environmentRepository: EnvironmentRepository,
    private val enableTrackingUseCase: EnableTrackingUseCase,
    private val context: Context,
    private val eventsRepository: EventTracker,
) : ResettableState {
    override fun reset() {
        enableTrackingUseCase.syncTrackingConsent()
        eventsRepository.initTracking(context, environmentRepository)
    }
}
