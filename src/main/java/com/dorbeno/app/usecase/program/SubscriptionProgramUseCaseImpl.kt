/*
 * Subscribes or unsubscribes the user from a program by id, then reloads programs and card offers.
 * Both operations pass the request a before hook and a success hook. The before hook returns the
 * response's success flag and, when it is false, reports null to the caller's callback. The
 * success hook runs the shared reload step.
 */
package com.dorbeno.app.usecase.program

import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.api.ApiRepository
import com.dorbeno.app.manager.repository.ProgramRepository
import com.dorbeno.app.model.Program
import com.dorbeno.app.usecase.GetCardOffersUseCase

class SubscriptionProgramUseCaseImpl(
    private val getCardOffersUseCase: GetCardOffersUseCase,
    private val apiRepository: ApiRepository,
    private val programRepository: ProgramRepository
) : SubscriptionProgramUseCase {
    private fun getProgramsAndCardOffers(
        callback: (List<Program>?) -> Unit
    ) {
        // The repository's load result goes straight to the caller's callback; the card-offers
        // refresh that follows does not feed it.
        programRepository.loadPrograms(false, callback)
        getCardOffersUseCase.execute()
    }

    override fun unsubscribe(programId: Long, callback: (List<Program>?) -> Unit) {
        GlobalContext.api().unsubscribe(programId,before = {
            val responseOk = it.isSuccessful
            if (!responseOk) {
                callback(null)
            }
            responseOk
        },success = { getProgramsAndCardOffers(callback) })
    }

    override fun subscribe(programId: Long, callback: (List<Program>?) -> Unit) {
        apiRepository.subscribe(programId,before = {
            val responseOk = it.isSuccessful
            if (!responseOk) {
                callback(null)
            }
            responseOk
        },success = { getProgramsAndCardOffers(callback) })

    }
}
