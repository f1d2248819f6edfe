/*
 * Supplies IntegratedDayOneCoachViewModel to a ViewModelProvider from the given creator or, when
 * it is null, by reflective no-argument construction, ignoring modelClass.
 */
package com.dorbeno.app.view.general.integrateddayone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class CoachViewModelFactory constructor(private val creator: (() -> IntegratedDayOneCoachViewModel)?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator?.invoke() as T? ?: IntegratedDayOneCoachViewModel::class.java.newInstance() as T

}
