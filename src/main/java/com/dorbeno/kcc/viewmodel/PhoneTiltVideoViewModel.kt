/*
 * Backs the phone tilt video screen. init starts every load and the button-expansion countdown,
 * and results reach the view only through read-only LiveData. Audio arrives by callback, while
 * text and video are fetched one after the other in viewModelScope. The skip flag written by
 * skipAndSave is what shouldSkipTiltVideo later reads.
 */
package com.dorbeno.kcc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.texts.PhoneTiltVideoTexts
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.common.getSuccessDataOrNull
import com.dorbeno.kcc.data.repository.ExerciseRepository
import com.dorbeno.kcc.domain.usecase.CountdownTimerUseCase
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.GetVideosForScreenUseCase
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.exercise.Video
import com.dorbeno.shared.kcc.domain.model.screen.Screen
import kotlinx.coroutines.launch
import userprefs.GetIsFirstTimeUserUseCase
import userprefs.GetSkipTiltVideoUseCase
import userprefs.SetSkipTiltVideoUseCase

class PhoneTiltVideoViewModel(
    private val getSpokenTextsByKeyUseCase: GetSpokenTextsByKeyUseCase,
    private val isFirstTimeUserUseCase: GetIsFirstTimeUserUseCase,
    private val setSkipTiltVideoScreenUseCase: SetSkipTiltVideoUseCase,
    private val getSkipTiltVideoUseCase: GetSkipTiltVideoUseCase,
    private val countDownTimeUseCase: CountdownTimerUseCase,
    private val getTextsForScreenUseCase: LoadScreenUseCase,
    private val getVideosForScreenUseCase: GetVideosForScreenUseCase,
    private val exerciseRepository: ExerciseRepository
    ) : ViewModel() {
    private val textData = MutableLiveData<PhoneTiltVideoTexts>()
    val textLiveData: LiveData<PhoneTiltVideoTexts> = textData

    private val audioData = MutableLiveData<Audio>()
    val audioLiveData: LiveData<Audio> = audioData

    private val videoData = MutableLiveData<Video>()
    val videoLiveData: LiveData<Video> = videoData

    /**
     * The Unit holders act as signals: only the fact that a value was set matters, and LiveData
     * hands the last one to any new observer.
     */
    private val buttonExpansionData = MutableLiveData<Unit>()
    val buttonExpansionLiveData: LiveData<Unit> = buttonExpansionData

    private val skipEventData = MutableLiveData<Unit>()
    val skipEventLiveData: LiveData<Unit> = skipEventData

    private val expansionTimerEvent = MutableLiveData<Unit>()
    val expansionTimerLiveData: LiveData<Unit> = expansionTimerEvent

    /**
     * Picks one returned audio at random; an empty list yields an Audio built from two empty
     * strings, so observers still get a value.
     */
    private fun loadAudio() {
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey(TEXT_KEY) { audios ->
            val randomizedData = audios.randomOrNull() ?: Audio("", "")
            audioData.value = randomizedData
        }
    }

    /**
     * A non-success result leaves textData untouched, while a success carrying null data sets it
     * to null.
     */
    private suspend fun loadText() {
        getTextsForScreenUseCase(Pair(KaiaCoreCorrection.language.locale.language, Screen.PhoneTiltVideo)).let { result ->
            if (result is UseCaseResult.Success) {
                textData.value = result.getSuccessDataOrNull() as PhoneTiltVideoTexts?
            }
        }
    }

    /**
     * Portrait is the default: the landscape key is used only when the repository has a version
     * and that version is landscape.
     */
    private suspend fun loadVideo() {
        val screen = if(exerciseRepository.hasVersion() && exerciseRepository.version.isLandscape) {
            LANDSCAPE_VIDEO_KEY
        } else {
            PORTRAIT_VIDEO_KEY
        }

        getVideosForScreenUseCase(Pair(KaiaCoreCorrection.language.locale.language, screen)).let { result ->
            if (result is UseCaseResult.Success && result.getSuccessDataOrNull() != null) {
                videoData.value = result.getSuccessDataOrNull()
            }
        }
    }

    /**
     * When the use case returns false, the countdown is cancelled and the expansion fires at once.
     */
    private fun showHintIfFirstTime() {
        if (!isFirstTimeUserUseCase()) {
            countDownTimeUseCase.cancelTimer()
            buttonExpansionData.value = Unit
        }
    }

    /**
     * Ticks are ignored; only completion raises the expansion timer event.
     */
    private fun startButtonExpansionTimer() {
        countDownTimeUseCase.startTimer(
            onTickListener = {}, onCompleteListener = {
                expansionTimerEvent.value = Unit
            })
    }

    fun skip() {
        skipEventData.value = Unit
    }

    /**
     * The flag is stored before the event fires, so shouldSkipTiltVideo already returns it when
     * observers react.
     */
    fun skipAndSave() {
        setSkipTiltVideoScreenUseCase.setSkip(true)
        skipEventData.value = Unit
    }

    /**
     * Steps run as hint check, audio request, timer start, then the coroutine in which text must
     * return before video is requested.
     */
    fun init() {
        showHintIfFirstTime()
        loadAudio()
        startButtonExpansionTimer()
        viewModelScope.launch {
            loadText()
            loadVideo()
        }
    }

    fun shouldSkipTiltVideo(): Boolean {
        return getSkipTiltVideoUseCase.isSkipped()
    }

    private companion object {
        const val TEXT_KEY = "tiltAngleVideoText"
        const val LANDSCAPE_VIDEO_KEY = "tiltAngleVideoLandscape"
        const val PORTRAIT_VIDEO_KEY = "tiltAngleVideoPortrait"
    }
}
