/*
 * Supplies IntegratedDayOneFeedbackViewModel to a ViewModelProvider from the given creator or,
 * when it is null, by reflective no-argument construction, ignoring modelClass.
 */
package com.dorbeno.app.view.general.integrateddayone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class FeedbackViewModelFactory constructor(private val creator: (() -> IntegratedDayOneFeedbackViewModel)?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator?.invoke() as T? ?: IntegratedDayOneFeedbackViewModel::class.java.newInstance() as T

}
