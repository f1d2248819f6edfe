package com.dorbeno.app.view.general.integrateddayone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WelcomeViewModelFactory(
    private val factory: (() -> IntegratedDayWelcomeViewModel)?
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so it only holds when the requested class is
     * IntegratedDayWelcomeViewModel or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        factory?.invoke()?.let {
            return it as T
        }

        // No factory or no result: fall back to the no-argument constructor
        return IntegratedDayWelcomeViewModel::class.java.newInstance() as T
    }
}
