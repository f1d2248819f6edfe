/*
 * Reports finished cards to the server and, once a response arrives, refreshes local user, card
 * offer, program and daily activity state from it. Each method builds a completed record stamped
 * with the current time and the offer's id, then posts it through the API repository. The first
 * lambda passed to each post sees the network state and returns true only for OK or NO_CONTENT.
 * The trailing lambda receives the parsed response and hands it to the shared handleCompleted.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.UserUpdateUseCase
import com.dorbeno.app.manager.api.ApiRepository
import com.dorbeno.app.manager.repository.DailyActivityRepository
import com.dorbeno.app.manager.repository.ProgramRepository
import com.dorbeno.app.model.AudioCardCompleted
import com.dorbeno.app.model.CardCompleted
import com.dorbeno.app.model.CardCompletedResponse
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.EduCardCompleted
import com.dorbeno.app.model.PhysCardCompleted
import com.dorbeno.app.model.WarmUpCardCompleted
import java.util.Date

class CompleteCardUseCaseImpl(
    private val apiRepository: ApiRepository,
    private val dailyActivityRepository: DailyActivityRepository,
    private val userUpdateUseCase: UserUpdateUseCase,
    private val getCardOffersUseCase: GetCardOffersUseCase
) : CompleteCardUseCase {

    override fun completeEduCard(cardOffer: CardOffer, selectedEduChoiceIds: LongArray, callback: () -> Unit) {
        // The offer is stored in the record as well as its id, so handleCompleted can read it back
        // from the record when updating the user.
        val eduCardCompleted = EduCardCompleted(cardOffer, cardOffer.id, Date(), selectedEduChoiceIds)
        apiRepository.postEduCardCompleted(eduCardCompleted, { networkState ->
            callback.invoke()
            return@postEduCardCompleted when (networkState) {
                ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> true
                else -> false
            }
        }) { handleCompleted(it, eduCardCompleted) }
    }

    override fun completeWarmUpCard(cardOffer: CardOffer, callback: () -> Unit) {
        val warmUpCardCompleted = WarmUpCardCompleted(
            cardOffer, cardOffer.id, Date(),
            stopTimeSec = 0.0
        )
        apiRepository.postWarmUpCardCompleted(warmUpCardCompleted, { networkState ->
            callback.invoke()
            return@postWarmUpCardCompleted when (networkState) {
                ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> true
                else -> false
            }
        }) { handleCompleted(it, warmUpCardCompleted) }
    }

    override fun completeAudioCard(cardOffer: CardOffer, min: Int, callback: () -> Unit) {
        val audioCardCompleted = AudioCardCompleted(cardOffer, cardOffer.id, Date(), min)
        apiRepository.postAudioCardCompleted(audioCardCompleted, { networkState ->
            callback.invoke()
            return@postAudioCardCompleted when (networkState) {
                ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> true
                else -> false
            }
        }) { handleCompleted(it, audioCardCompleted) }
    }

    /**
     * Unlike the three overrides above, the caller builds the record here, and the callback
     * receives the outcome: true for OK or NO_CONTENT, false for any other state.
     */
    fun completePhysCard(physCardCompleted: PhysCardCompleted, callback: (Boolean) -> Unit) {
        apiRepository.postPhysCardCompleted(physCardCompleted, { networkState ->
            return@postPhysCardCompleted when (networkState) {
                ApiCallback.NetworkState.OK, ApiCallback.NetworkState.NO_CONTENT -> {
                    callback.invoke(true)
                    true
                }
                else -> {
                    callback.invoke(false)
                    false
                }
            }
        }) { handleCompleted(it, physCardCompleted) }
    }

    /**
     * All four card types share this handler. It updates the user with the completed offer,
     * replaces the card offers, saves the returned programs and then refreshes daily activity, in
     * that order.
     */
    private fun handleCompleted(it: CardCompletedResponse, cardCompleted: CardCompleted) {
        userUpdateUseCase.updateUser(true, it.user, true, cardCompleted.cardOffer, false, false)
        getCardOffersUseCase.updateCardOffers(it.cardOfferList)
        ProgramRepository.savePrograms(it.programWrapper.programs)
        dailyActivityRepository.refresh()
    }
}
