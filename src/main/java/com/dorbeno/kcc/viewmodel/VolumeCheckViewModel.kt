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
import app.texts.StatusText
import kotlinx.coroutines.launch
import userprefs.GetIsFirstTimeUserUseCase

/**
 * Loads the localized volume check texts and the first-time-user flag for the screen.
 */
class VolumeCheckViewModel(
    private val getIsFirstTimeUserUseCase: GetIsFirstTimeUserUseCase,
    private val getTextsForScreenUseCase: LoadScreenUseCase
) : ViewModel() {
    val volumeCheckTexts: MutableLiveData<StatusText> by lazy {
        MutableLiveData<StatusText>()
    }

    private val _isFirstTimeUser: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Asynchronously invoking the fetch texts use case and waiting for the
     * return arguments....
     *
     * Get the locale and pass to the use case
     */
    fun init() {
        // Each init call starts a new load. The work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result =
                getTextsForScreenUseCase(KaiaCoreCorrection.language.locale.language to Screen.VolumeCheck)
            // On a failed result the texts keep their previous value, but the first-time flag is
            // still loaded.
            if (result is UseCaseResult.Success) {
                // The cast assumes the Success payload for Screen.VolumeCheck is StatusText.
                volumeCheckTexts.value = result.getSuccessDataOrNull() as StatusText
            }
            // This is set after the texts, so it is posted second.
            _isFirstTimeUser.value = getIsFirstTimeUserUseCase.invoke()
        }

    }

    fun getFirstTimeUser(): LiveData<Boolean> {
        return _isFirstTimeUser
    }

}
