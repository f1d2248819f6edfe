package com.dorbeno.kcc.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.ExerciseExecutionConfig
import app.config.SessionConfig
import com.dorbeno.kcc.data.repository.ConfigHolder
import com.dorbeno.kcc.data.repository.ExerciseRepository
import com.dorbeno.kcc.data.repository.KCCMode
import com.dorbeno.kcc.data.repository.KccModeHolder
import com.dorbeno.kcc.utils.SingleLiveEvent
import com.dorbeno.shared.kcc.domain.model.exercise.ExerciseVersion

class SharedExerciseViewModel(
    private val modeRepository: KccModeHolder,
    private val configRepository: ConfigHolder,
    private val exerciseRepository: ExerciseRepository
) : ViewModel() {
    val exerciseVersionData = MutableLiveData<ExerciseVersion>()
    val exerciseTitleData = MutableLiveData<String>()
    val readyEvent = SingleLiveEvent<Boolean>()

    fun start(
        exerciseConfig: ExerciseExecutionConfig,
        sessionConfig: SessionConfig
    ) {
        // Mode and both configs are set before the listener is registered.
        modeRepository.setMode(KCCMode.EXERCISE)
        configRepository.exerciseConfig = exerciseConfig
        configRepository.sessionConfig = sessionConfig

        // Version, ready flag and title are published only when the repository reports an update,
        // not when start runs. readyEvent carries whether the version is landscape. The update
        // comes on the loading thread, so the values are posted.
        exerciseRepository.setUpdateListener {
            exerciseVersionData.postValue(exerciseRepository.version)
            readyEvent.postValue(exerciseRepository.version.isLandscape)
            exerciseTitleData.postValue(exerciseRepository.name)
        }
    }
}
