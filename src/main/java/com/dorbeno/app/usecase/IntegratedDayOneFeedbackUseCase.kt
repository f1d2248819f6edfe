package com.dorbeno.app.usecase

import com.dorbeno.app.model.CompleteDayOne

/**
 * Use case of the day-one feedback screen.
 */
interface IntegratedDayOneFeedbackUseCase {
    /**
     * Posts the day-one completion; the callback gets whether it succeeded.
     */
    fun submitCompleteDayOne(completeDayOne: CompleteDayOne, callback: (Boolean) -> Unit)
}
