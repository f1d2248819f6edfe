/*
 * Main-screen view model that hands work to injected collaborators. It refreshes the API token and
 * stops scheduled downloads on request, asks the sync use case whether the main screen is ready or
 * should be reset, and records button selections. It holds no mutable state, and both environment
 * flags are read once at construction.
 */
package com.dorbeno.app.view.main

import com.dorbeno.app.manager.api.ApiRepository
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.usecase.SyncUseCase
import com.dorbeno.app.utils.CustomViewModel
import mapper.ButtonLabelMapper
import mapper.ScreenNameMapper
import app.tracking5.SelectButtonTracker

class MainViewModel(
    private val apiRepository: ApiRepository,
    private val downloadResourcesSchedulerUseCase: MainCallbacks,
    private val mainScreenUseCase: SyncUseCase,
    environmentRepository: EnvironmentRepository,
    private val selectButtonTrackingUseCase: SelectButtonTracker,
    private val buttonLabelMapper: ButtonLabelMapper,
    private val screenNameMapper: ScreenNameMapper,
) : CustomViewModel() {

    val isDevelopment: Boolean = environmentRepository.isEuRegion
    val isNotProduction: Boolean = !environmentRepository.isCopdDisease

    /**
     * The two flags act independently, so a caller may refresh the token, stop downloads, do both,
     * or do neither.
     */
    fun refreshResources(shouldRefreshToken: Boolean, shouldStopDownloads: Boolean) {
        if (shouldRefreshToken) {
            apiRepository.refreshToken { false }
        }
        if (shouldStopDownloads) {
            downloadResourcesSchedulerUseCase.onStopAction()
        }
    }

    fun canShowMainScreen(): Boolean {
        return mainScreenUseCase.isReady()
    }

    fun maybeShowMainScreen(shouldReset: Boolean) {
        if (shouldReset && mainScreenUseCase.isLoading()) {
            mainScreenUseCase.reset()
        }
    }

    fun trackButtonSelected(screenName: String?, buttonLabel: String?) {
        // Both labels must map to known values. If either mapper returns null the selection is
        // dropped without being tracked, and the button label is checked first.
        val buttonEnum = buttonLabelMapper.map(buttonLabel) ?: return
        val screen = screenNameMapper.map(screenName) ?: return
        selectButtonTrackingUseCase.trackButtonSelection(SelectButtonEvent(screen, buttonEnum))
    }
}
