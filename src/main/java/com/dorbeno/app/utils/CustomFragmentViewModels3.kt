/*
 * Factory for fragment-scoped view models; like the activity variant, it passes requireActivity()
 * and ViewModel::class.java, so the fragment must be attached.
 */
package com.dorbeno.app.utils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CustomFragmentViewModels3(
    private val `$this_viewModels`: CustomFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return `$this_viewModels`.ViewModelFactory(
            `$this_viewModels`.requireActivity(),
            ViewModel::class.java
        )
    }
}
