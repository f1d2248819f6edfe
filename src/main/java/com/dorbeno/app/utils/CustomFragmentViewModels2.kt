/*
 * Calls the owner producer on every invoke and returns that owner's ViewModelStore.
 */
package com.dorbeno.app.utils

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CustomFragmentViewModels2(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    public override fun invoke(): ViewModelStore = ownerProducer.invoke().viewModelStore
}
