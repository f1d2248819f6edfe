/*
 * Backs the phone-position screen. init() emits a one-shot event for returning users, then starts
 * loading a spoken description and the localized screen texts. Each of these lands in its own
 * LiveData once it arrives. Both action methods fire navigateEvent, and onSkip first persists the
 * skip preference that isSkipped() reads back. The screen only observes the LiveData fields and
 * calls init(), onContinue(), onSkip() or isSkipped().
 */
package com.dorbeno.kcc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.texts.PhonePositionTexts
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.common.getSuccessDataOrNull
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase
import com.dorbeno.shared.kcc.domain.model.exercise.Audio
import com.dorbeno.shared.kcc.domain.model.screen.Screen
import kotlinx.coroutines.launch
import userprefs.GetIsFirstTimeUserUseCase
import userprefs.GetSkipPhonePositionScreenUseCase
import userprefs.SetSkipPhonePositionScreenUseCase

internal class PhonePositionViewModel(
    private val getSpokenTextsByKeyUseCase: GetSpokenTextsByKeyUseCase,
    private val isFirstTimeUserUseCase: GetIsFirstTimeUserUseCase,
    private val setSkipPhonePositionScreenUseCase: SetSkipPhonePositionScreenUseCase,
    private val getSkipPhonePositionScreenUseCase: GetSkipPhonePositionScreenUseCase,
    private val getTextsForScreenUseCase: LoadScreenUseCase,
) : ViewModel() {

    private val mutableExerciseAudio = MutableLiveData<Audio>()
    val exerciseAudio: LiveData<Audio> = mutableExerciseAudio

    private val mutablePhoneTexts = MutableLiveData<PhonePositionTexts>()
    val phoneTexts: LiveData<PhonePositionTexts> = mutablePhoneTexts

    private val mutableNavigateEvent = MutableLiveData<Unit>()
    val navigateEvent: LiveData<Unit> = mutableNavigateEvent

    /**
     * Emitted only when isFirstTimeUserUseCase returns false.
     */
    private val mutableFirstTimeEvent = MutableLiveData<Unit>()
    val firstTimeEvent: LiveData<Unit> = mutableFirstTimeEvent

    private fun loadAudio() {
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey("phonePositionDescription") {
            // Picks one of the returned clips at random; an empty list yields an Audio with empty
            // fields instead of leaving the LiveData unset.
            mutableExerciseAudio.value = it.randomOrNull() ?: Audio("", "")
        }
    }

    private fun loadText() {
        viewModelScope.launch {
            val result = getTextsForScreenUseCase
                .invoke(Pair(KaiaCoreCorrection.language.locale.language, Screen.PhonePosition))
            // A failed or empty result leaves phoneTexts untouched, so observers keep whatever
            // value they already had, or none on the first load.
            if (result is UseCaseResult.Success && result.getSuccessDataOrNull() != null) {
                mutablePhoneTexts.value = result.getSuccessDataOrNull() as PhonePositionTexts
            }
        }
    }

    private fun emitIfNotFirstTime() {
        if (!isFirstTimeUserUseCase()) {
            mutableFirstTimeEvent.value = Unit
        }
    }

    fun onContinue() {
        mutableNavigateEvent.value = Unit
    }

    fun onSkip() {
        // Stored before the navigate event fires, so any isSkipped() call triggered by navigation
        // already sees true.
        setSkipPhonePositionScreenUseCase.invoke(true)
        mutableNavigateEvent.value = Unit
    }

    fun isSkipped(): Boolean = getSkipPhonePositionScreenUseCase()

    /**
     * The returning-user event is set synchronously, while audio and texts arrive later through
     * the fetch callback and the coroutine.
     */
    fun init() {
        emitIfNotFirstTime()
        loadAudio()
        loadText()
    }
}
