/*
 * Drives the introduction screen: init() fetches a randomly chosen intro audio and, in a
 * viewModelScope coroutine, the localized introduction texts, and publishes each through LiveData.
 * The UI reports back through setAudioPlayed and setTextsLoaded. Each report recomputes
 * introFinished from both flags, so the flags decide when the intro ends, not the loads
 * themselves.
 */
package com.dorbeno.kcc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.common.getSuccessDataOrNull
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.screen.Screen
import kotlinx.coroutines.launch
import app.texts.IntroductionTexts

class IntroductionViewModel(
    private val getSpokenTextsByKeyUseCase: GetSpokenTextsByKeyUseCase,
    private val getTextsForScreenUseCase: LoadScreenUseCase
) : ViewModel() {

    private val _introTexts by lazy {
        MutableLiveData<IntroductionTexts>()
    }

    private val _introAudio by lazy {
        MutableLiveData<Audio>()
    }

    private val _introFinished by lazy {
        MutableLiveData<Boolean>()
    }

    var isAudioPlayed: Boolean = false
        private set

    var isTextsLoaded: Boolean = false
        private set

    // The intro counts as finished once the texts are loaded and the audio has played
    private val updateIntroFinished: Unit
        get() {
            // Reading this property is what updates introFinished. For example, texts loaded with
            // audio not yet played emits false, and a later setAudioPlayed(true) emits true.
            // LiveData.setValue must run on the main thread.
            return _introFinished.setValue(isTextsLoaded && isAudioPlayed)
        }

    val introAudio: LiveData<Audio>
        get() {
            return _introAudio
        }

    val introFinished: LiveData<Boolean>
        get() {
            return _introFinished
        }

    val introTexts: LiveData<IntroductionTexts>
        get() {
            return _introTexts
        }

    fun setAudioPlayed(played: Boolean) {
        isAudioPlayed = played
        updateIntroFinished
    }

    fun setTextsLoaded(loaded: Boolean) {
        isTextsLoaded = loaded
        updateIntroFinished
    }

    fun init() {
        // The callback picks one audio at random; an empty list gives a placeholder with empty
        // text and URL, so observers still get a value.
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey("introduction") { audios ->
            val audio = audios.randomOrNull()
                ?: Audio(text = "", recordingUrl = "")
            _introAudio.value = audio
        }

        viewModelScope.launch {
            val locale = KaiaCoreCorrection.language.locale.language
            val introductionText = getTextsForScreenUseCase(Pair(locale, Screen.Introduction))

            // isTextsLoaded is not set here; the flag changes only when setTextsLoaded is called.
            if (introductionText is UseCaseResult.Success) {
                _introTexts.value = introductionText.getSuccessDataOrNull() as IntroductionTexts
            }
        }
    }
}
