/*
 * Base view model with two single-event LiveData streams, a flow-to-LiveData helper and sign-out
 * through a RefresherWithStatus. customUseCase must be assigned before signOutIfInvalid or signOut
 * runs.
 */
package com.dorbeno.app.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorbeno.app.usecase.RefresherWithStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class CustomViewModel : ViewModel() {
    lateinit var customUseCase: RefresherWithStatus

    val messages = SingleEventLiveData<String>()

    val signOutTrigger = SingleEventLiveData<String>()

    /**
     * Starts collecting at once in viewModelScope, with or without observers, and stops when the
     * view model is cleared. Values are posted, so only the last of several rapid emissions may
     * reach observers.
     */
    fun <T> Flow<T>.asEagerLiveData(): LiveData<T> = MutableLiveData<T>().also { liveData ->
        this.onEach { liveData.postValue(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Returns true and signs out when the use case is not refreshing; while it is refreshing, it
     * returns false and does nothing.
     */
    fun signOutIfInvalid(): Boolean {
        return (!customUseCase.isRefreshing).also {
            if (it) signOut()
        }
    }

    fun signOut() = customUseCase.refresh {
        signOutTrigger.clear()
    }
}
