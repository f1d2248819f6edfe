/*
 * Holds this screen's state: which subscription message to raise, whether the unlock request is
 * loading, and the one-time token the screen opens in the browser.
 */
package com.dorbeno.app.view.general.signup

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.StateObserver
import com.dorbeno.app.usecase.TokenState
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData

class NotProBlockingViewModel(private val oneTimeTokenUseCase: StateObserver) : CustomViewModel() {
    private var isNewUser: Boolean = false
    val noSubscriptionEvent = SingleEventLiveData<Unit>()
    val expiredSubscriptionEvent = SingleEventLiveData<Unit>()
    val errorMessage = SingleEventLiveData<String>()

    val loadingState = MutableLiveData<Boolean>()

    fun setNewUser(newUser: Boolean) {
        isNewUser = newUser
    }

    /**
     * Loading is set with value because clicks arrive on the main thread, while the callback must
     * use postValue. A state that is not a TokenState posts null, so the screen still opens the
     * login URL.
     */
    fun unlockClicked() {
        loadingState.value = true
        // The token arrives on the API client's background thread.
        oneTimeTokenUseCase.observeState {
            loadingState.postValue(false)
            errorMessage.postValue((it as? TokenState)?.token)
        }
    }

    /**
     * setNewUser must run first. For example, true acts on noSubscriptionEvent and false on
     * expiredSubscriptionEvent.
     */
    fun init() {
        when {
            isNewUser -> noSubscriptionEvent.clear()
            else -> expiredSubscriptionEvent.clear()
        }
    }
}
