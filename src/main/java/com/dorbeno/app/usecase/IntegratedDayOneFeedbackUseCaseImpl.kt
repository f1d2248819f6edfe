/*
 * Submits day-one completion and, if that succeeds, reloads the user before reporting back.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.api.ApiRepository
import com.dorbeno.app.model.CompleteDayOne

class IntegratedDayOneFeedbackUseCaseImpl(
    private val apiRepository: ApiRepository
): IntegratedDayOneFeedbackUseCase {

    override fun submitCompleteDayOne(completeDayOne: CompleteDayOne, callback: (Boolean) -> Unit) {
        apiRepository.postCompleteDayOne(completeDayOne, { res ->
            if (res.networkState.isSuccessful()) {
                // The caller's callback runs once: with the user reload's success after a
                // successful post, or with false straight away if the post failed.
                apiRepository.loadUser {
                    callback.invoke(it.isSuccessful())
                    return@loadUser it.isSuccessful()
                }
            } else {
                callback.invoke(false)
            }
            return@postCompleteDayOne res.networkState.isSuccessful()
        })
    }
}
