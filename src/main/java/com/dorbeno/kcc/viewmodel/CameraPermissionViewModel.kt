/*
 * Loads the localized texts for the camera permission screen and its settings screen, and exposes
 * each through its own read-only LiveData. Calling init() gets the current language, then requests
 * each screen in turn inside one viewModelScope coroutine. Observers of each LiveData get a value
 * only when that screen's request succeeds.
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
import app.texts.CameraPermissionSettingsTexts
import app.texts.CameraPermissionTexts

class CameraPermissionViewModel(
    private val getTextsForScreenUseCase: LoadScreenUseCase
) : ViewModel() {

    /**
     * Created on first access. The public getter below returns this same instance as LiveData, so
     * only this class can set its value.
     */
    private val _permissionTexts by lazy {
        MutableLiveData<CameraPermissionTexts>()
    }

    private val _permissionSettingsTexts by lazy {
        MutableLiveData<CameraPermissionSettingsTexts>()
    }

    val cameraPermissionSettingsTexts: LiveData<CameraPermissionSettingsTexts>
        get() {
            return _permissionSettingsTexts
        }

    val cameraPermissionTexts: LiveData<CameraPermissionTexts>
        get() {
            return _permissionTexts
        }
    fun init() {
        viewModelScope.launch {
            // The language code of the current locale; both requests below use it.
            val locale = KaiaCoreCorrection.language.locale.language

            val permissionTextsResult = getTextsForScreenUseCase(Pair(locale, Screen.CameraPermission))
            // Any result other than success leaves the LiveData unchanged, so observers get
            // nothing for this screen.
            if (permissionTextsResult is UseCaseResult.Success) {
                _permissionTexts.value = permissionTextsResult.getSuccessDataOrNull() as CameraPermissionTexts
            }

            val permissionSettingsTextsResult = getTextsForScreenUseCase(Pair(locale, Screen.CameraPermissionSettings))
            if (permissionSettingsTextsResult is UseCaseResult.Success) {
                _permissionSettingsTexts.value = permissionSettingsTextsResult.getSuccessDataOrNull() as CameraPermissionSettingsTexts
            }
        }
    }
}
