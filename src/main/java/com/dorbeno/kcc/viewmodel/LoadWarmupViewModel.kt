/*
 * Prepares a warmup session by storing the given session and warmup configs, switching the mode
 * holder to WARMUP, then loading the warmup game in viewModelScope. The result is reported through
 * two events. dataLoaded fires after every load attempt. warmupError reports missing pose
 * estimation or a failed game load.
 */
package com.dorbeno.kcc.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.SessionConfig
import app.config.WarmupConfig
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.data.repository.ConfigHolder
import com.dorbeno.kcc.data.repository.KCCMode
import com.dorbeno.kcc.data.repository.KccModeHolder
import com.dorbeno.kcc.domain.usecase.LoadWarmupGameUseCase
import com.dorbeno.kcc.utils.SingleLiveEvent
import kotlinx.coroutines.launch
import ui.ErrorLogger
import userprefs.GetIsFirstTimeUserUseCase

class LoadWarmupViewModel(
    private val modeRepository: KccModeHolder,
    private val configRepository: ConfigHolder,
    private val getIsFirstTimeUserUseCase: GetIsFirstTimeUserUseCase,
    private val loadWarmupGameUseCase: LoadWarmupGameUseCase,
    devSharedPrefs: SharedPreferences
) : ViewModel() {
    /**
     * Set to true after the warmup load finishes, whether or not it succeeded.
     */
    val dataLoaded = SingleLiveEvent<Boolean>()
    /**
     * false signals that pose estimation is missing; true signals a failed warmup game load.
     */
    val warmupError = SingleLiveEvent<Boolean>()

    val devSkipSetup = devSharedPrefs.getBoolean("dev_skip_setup", false)

    fun init(sessionConfig: SessionConfig, warmupConfig: WarmupConfig) {
        if (!KaiaCoreCorrection.isPoseEstimationAvailable()) {
            ErrorLogger.log("PoseEstimation is not available on this device")

            // Execution continues, so the configs are still stored and the load is still launched.
            warmupError.value = false
        }

        // Stored before the launch because loadRequiredData reads the warmup config back from the
        // holder.
        configRepository.sessionConfig = sessionConfig
        configRepository.warmupConfig = warmupConfig
        modeRepository.setMode(KCCMode.WARMUP)

        viewModelScope.launch {
            loadRequiredData()
        }
    }

    private suspend fun loadRequiredData() {
        val warmupConfig = configRepository.warmupConfig
        loadWarmup(warmupConfig)
        dataLoaded.value = true
    }

    private suspend fun loadWarmup(warmupConfig: WarmupConfig) {
        // The first-time flag is fetched before the game load and passed in its params along with
        // difficulty and game type.
        val isFirstTimeUser = getIsFirstTimeUserUseCase()
        val result =
            loadWarmupGameUseCase(
                LoadWarmupGameUseCase.LoadWarmupGameParams(
                    warmupConfig.getDifficulty(),
                    warmupConfig.getGameType(),
                    isFirstTimeUser
                )
            )

        // A failed load sets warmupError, but loadRequiredData still sets dataLoaded to true
        // afterwards.
        if (result !is UseCaseResult.Success) {
            warmupError.value = true
        }
    }
}
