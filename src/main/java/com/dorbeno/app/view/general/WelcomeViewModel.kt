/*
 * Turns screen requests into one-shot LiveData events that the welcome activity observes. Browsing
 * and web checkout both produce a URL on urlEvent from the injected provider.
 */
package com.dorbeno.app.view.general

import androidx.lifecycle.ViewModel
import com.dorbeno.app.usecase.ShareTextProvider
import com.dorbeno.app.utils.SingleEventLiveData

class WelcomeViewModel(private val welcomeUseCase: ShareTextProvider) : ViewModel() {
    val urlEvent = SingleEventLiveData<String>()
    val signInEvent = SingleEventLiveData<Unit>()

    fun requestBrowse() {
        urlEvent.value = welcomeUseCase.getTemplate()
    }

    fun requestSignIn() {
        signInEvent.clear()
    }

    fun startWebCheckoutScreen(query: Map<String, String>) {
        // The URL arrives through the render callback. Assigning LiveData.value is only valid on
        // the main thread.
        welcomeUseCase.render(query) { urlEvent.value = it }
    }
}
