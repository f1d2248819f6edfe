/*
 * Exposes the corporate delivered by a CorporateLoader as read-only LiveData, subscribing once at
 * construction.
 */
package com.dorbeno.app.view.pro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.model.Corporate
import com.dorbeno.app.usecase.CorporateLoader
import com.dorbeno.app.utils.CustomViewModel

class HukCorporateVerificationViewModel(
    hukUseCase: CorporateLoader
) : CustomViewModel() {
    private val mutableCorporate = MutableLiveData<Corporate>()
    val corporate: LiveData<Corporate> = mutableCorporate

    init {
        hukUseCase.observeCorporate {
            // postValue lets the loader deliver from any thread.
            mutableCorporate.postValue(it)
        }
    }
}
