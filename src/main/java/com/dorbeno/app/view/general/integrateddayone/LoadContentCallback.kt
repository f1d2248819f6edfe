/*
 * Clears the view model's loading flag on every result and posts the content only when it is
 * non-null, so a null result leaves earlier content in place.
 */
package com.dorbeno.app.view.general.integrateddayone

import com.dorbeno.app.usecase.DayOneTodayContent

internal class LoadContentCallback(private val viewModel: IntegratedDayOneTodayViewModel) : (DayOneTodayContent?) -> Unit {
    override fun invoke(content: DayOneTodayContent?) {
        viewModel.loading.postValue(false)
        if (content != null) {
            viewModel.content.postValue(content)
        }
    }
}
