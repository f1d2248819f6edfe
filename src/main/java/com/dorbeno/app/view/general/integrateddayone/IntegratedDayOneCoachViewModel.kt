package com.dorbeno.app.view.general.integrateddayone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.usecase.IntegratedDayOneCoachUseCaseImpl
import com.dorbeno.app.utils.CustomViewModel

/**
 * Offers the user's coach after day one: init publishes the coach's image for the icon. A user
 * without a coach leaves the icon empty.
 */
class IntegratedDayOneCoachViewModel(
    private val integratedDayOneCoachUseCase: IntegratedDayOneCoachUseCaseImpl
) : CustomViewModel() {

    private val coachIconUrl = MutableLiveData<String>()

    fun init() {
        integratedDayOneCoachUseCase.user.profile.coach?.imageUrl?.let { coachIconUrl.value = it }
    }

    fun getCoachIconUrl(): LiveData<String> = coachIconUrl
}
