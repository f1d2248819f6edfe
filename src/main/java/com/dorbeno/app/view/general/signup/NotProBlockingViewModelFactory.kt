/*
 * Returns the creator lambda's view model when one is given, else one made by reflection.
 * modelClass is ignored and the result is cast to T unchecked.
 */
package com.dorbeno.app.view.general.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NotProBlockingViewModelFactory(private val creator: (() -> NotProBlockingViewModel)?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = (
            creator?.invoke()
                    ?: NotProBlockingViewModel::class.java.newInstance()
            ) as T
}
