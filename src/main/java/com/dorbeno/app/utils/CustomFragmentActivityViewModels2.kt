/*
 * Supplies the factory for activity-scoped view models: the fragment's ViewModelFactory built from
 * its activity and the base ViewModel class. The fragment must be attached, or requireActivity()
 * throws.
 */
package com.dorbeno.app.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CustomFragmentActivityViewModels2(
    private val `$this_activityViewModels`: CustomFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return `$this_activityViewModels`.ViewModelFactory(
            `$this_activityViewModels`.requireActivity(),
            ViewModel::class.java
        )
    }
}
