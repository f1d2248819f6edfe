package com.dorbeno.app.view.general.integrateddayone

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.DayOneTodayContent
import com.dorbeno.app.usecase.IntegratedDayOneTodayUseCase
import com.dorbeno.app.utils.CustomViewModel

/**
 * The Day One card of the today screen: init loads the day's exercises into content.
 */
class IntegratedDayOneTodayViewModel(
    private val integratedDayOneTodayUseCase: IntegratedDayOneTodayUseCase
) : CustomViewModel() {

    val loading = MutableLiveData<Boolean>()
    val content = MutableLiveData<DayOneTodayContent>()

    fun init() {
        loading.postValue(true)
        integratedDayOneTodayUseCase.loadContent(LoadContentCallback(this))
    }
}
