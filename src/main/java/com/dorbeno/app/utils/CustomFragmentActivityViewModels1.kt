/*
 * Supplies the hosting activity's ViewModelStore for a CustomFragment; requireActivity() throws
 * when the fragment is detached.
 */
package com.dorbeno.app.utils

import androidx.lifecycle.ViewModelStore

class CustomFragmentActivityViewModels1(
    private val `$this_activityViewModels`: CustomFragment
) : Function0<ViewModelStore> {

    override fun invoke() = `$this_activityViewModels`.requireActivity().viewModelStore
}
