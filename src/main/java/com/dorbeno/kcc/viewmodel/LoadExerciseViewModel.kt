/*
 * Loads an exercise from the held exercise config and saves its start body orientation as the body
 * position config. init first posts loaded false if pose estimation is unavailable, then launches
 * loadSessionConfig, which passes the config to loadExercise. isMatchingMode separately checks an
 * orientation against the repository's current version.
 */
package com.dorbeno.kcc.viewmodel

import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ExerciseBodyPositionConfig
import app.config.ExerciseExecutionConfig
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.common.getSuccessDataOrNull
import com.dorbeno.kcc.data.repository.ConfigHolder
import com.dorbeno.kcc.data.repository.ExerciseRepository
import com.dorbeno.kcc.domain.usecase.GetExerciseUseCase
import com.dorbeno.kcc.domain.usecase.SaveBodyPositionConfigUseCase
import com.dorbeno.kcc.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class LoadExerciseViewModel(
    private val loadExerciseUseCase: GetExerciseUseCase,
    private val configRepository: ConfigHolder,
    private val exerciseRepository: ExerciseRepository,
    private val setExerciseBodyPositionConfigUseCase: SaveBodyPositionConfigUseCase,
    devSharedPrefs: SharedPreferences
) : ViewModel()
{
    /**
     * Set to false by init when pose estimation is unavailable, and to true by loadExercise when
     * the exercise load fails.
     */
    val loaded = SingleLiveEvent<Boolean>()

    /**
     * Read once at construction; false when the key is absent.
     */
    val devSkipSetup = devSharedPrefs.getBoolean("dev_skip_setup", false)

    private suspend fun loadExercise(exerciseConfig: ExerciseExecutionConfig) {
        // The use case takes the pair (exercise id, exercise version).
        val exerciseLoadResult =
            loadExerciseUseCase.invoke(Pair(exerciseConfig.getExerciseId(), exerciseConfig.getExerciseVersion()))

        // Any non-success result ends here with loaded set to true, and no body position is saved.
        if (exerciseLoadResult !is UseCaseResult.Success) {
            loaded.value = true
            return
        }

        // Each step is null-safe, so a missing version or start position yields a null
        // orientation, and that null is still saved.
        val bodyOrientation = exerciseLoadResult.getSuccessDataOrNull()?.selectedExerciseVersion?.startPosition?.bodyOrientation
        setExerciseBodyPositionConfigUseCase.saveBodyPositionConfig(ExerciseBodyPositionConfig(bodyOrientation))
    }

    private suspend fun loadSessionConfig() {
        // Throws if no exercise config was put in the holder before init.
        val exerciseConfig = configRepository.exerciseConfig!!
        loadExercise(exerciseConfig)
    }

    fun isMatchingMode(bodyOrientation: Int): Boolean {
        val isLandscape = exerciseRepository.version.isLandscape
        // Other values such as ORIENTATION_UNDEFINED give false. For example, ORIENTATION_PORTRAIT
        // with a non-landscape version gives true.
        return bodyOrientation == Configuration.ORIENTATION_LANDSCAPE && isLandscape ||
                bodyOrientation == Configuration.ORIENTATION_PORTRAIT && !isLandscape
    }

    fun init() {
        // Loading still starts below even when pose estimation is unavailable.
        if (!KaiaCoreCorrection.isPoseEstimationAvailable()) {
            loaded.value = false
        }

        viewModelScope.launch {
            loadSessionConfig()
        }
    }
}
