/*
 * Loads the localized texts for the explanation video screen and publishes them through one
 * read-only LiveData. Calling init() starts a viewModelScope coroutine that requests the texts for
 * the current language. The coroutine is cancelled if the ViewModel is cleared first.
 */
package com.dorbeno.kcc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbeno.kcc.KaiaCoreCorrection
import com.dorbeno.kcc.common.UseCaseResult
import com.dorbeno.kcc.common.getSuccessDataOrNull
import com.dorbeno.kcc.domain.usecase.LoadScreenUseCase
import com.dorbeno.shared.kcc.domain.model.screen.Screen
import kotlinx.coroutines.launch
import app.texts.ExplanationVideoTexts

class ExplanationVideoViewModel(
    private val getTextsForScreenUseCase: LoadScreenUseCase
) : ViewModel() {

    private val _explanationVideoTexts by lazy {
        MutableLiveData<ExplanationVideoTexts>()
    }

    val explanationVideoTexts: LiveData<ExplanationVideoTexts>
        get() {
            return _explanationVideoTexts
        }

    fun init() {
        viewModelScope.launch {
            val locale = KaiaCoreCorrection.language.locale.language

            val explanationVideoTextsResult = getTextsForScreenUseCase(Pair(locale, Screen.ExplanationVideo))
            // Only a successful result is published; otherwise the LiveData keeps no value and
            // observers are not notified.
            if (explanationVideoTextsResult is UseCaseResult.Success) {
                _explanationVideoTexts.value = explanationVideoTextsResult.getSuccessDataOrNull() as ExplanationVideoTexts
            }
        }
    }
}
