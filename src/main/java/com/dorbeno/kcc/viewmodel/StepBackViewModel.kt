/*
 * Shows a step-back hint: a random spoken hint and the hint text are fetched independently, and
 * only once the text arrives does a 2.5-second countdown start, after which finishedData becomes
 * true.
 */
package com.dorbeno.kcc.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorbeno.kcc.domain.usecase.GetSpokenTextsByKeyUseCase
import com.dorbeno.kcc.domain.usecase.GetTextsByKeyUseCase
import com.dorbeno.shared.kcc.domain.model.exercise.Audio

class StepBackViewModel(
    private val getSpokenTextsByKeyUseCase: GetSpokenTextsByKeyUseCase,
    private val getTextsByKeyUseCase: GetTextsByKeyUseCase
) : ViewModel() {
    val finishedData = MutableLiveData<Boolean>()
    val hintData = MutableLiveData<Audio>()
    val hintTextData = MutableLiveData<String>()

    /**
     * Runs 2500 ms with 100 ms ticks that do nothing; only onFinish matters.
     */
    private val hintCountDownTimer = object : CountDownTimer(2500, 100) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            finishedData.value = true
        }
    }

    fun init() {
        getSpokenTextsByKeyUseCase.fetchSpokenTextsByKey(GetSpokenTextsByKeyUseCase.Key.STEP_BACK_HINT.key) { data ->
            val randomizedData = data.randomOrNull() ?: Audio("", "")
            hintData.value = randomizedData
        }

        // The timer starts inside the text callback, so finishing depends on the text being
        // delivered, not on the audio.
        getTextsByKeyUseCase.fetchTextByKey(GetTextsByKeyUseCase.Key.STEP_BACK_HINT.key) { data ->
            hintTextData.value = data

            hintCountDownTimer.start()
        }
    }
}
