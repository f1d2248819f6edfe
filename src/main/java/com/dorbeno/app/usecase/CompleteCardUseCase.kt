/*
 * Posts the completion of each kind of card to the API and hands each response, with its card
 * offer, to the repository updater. Each method posts a completion record, built here from the
 * offer, its id and the current time, except the phys record, which the caller supplies. Two
 * lambdas go to the service: one receives the network state, calls the caller's callback and
 * returns whether the state is OK or NO_CONTENT; the other receives the response and triggers the
 * repository update.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.ApiCallback
import com.dorbeno.app.manager.api.KaiaApiService
import com.dorbeno.app.model.AudioCardCompleted
import com.dorbeno.app.model.AudioCompleteParameter
import com.dorbeno.app.model.CardCompletedResponse
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.EduCardCompleted
import com.dorbeno.app.model.EduCompleteParameter
import com.dorbeno.app.model.PhysCardCompleted
import com.dorbeno.app.model.UniversalCardCompleted
import com.dorbeno.app.model.WarmUpCardCompleted
import com.dorbeno.app.model.WarmUpCompleteParameter
import com.dorbeno.app.utils.toDate
import java.time.LocalDateTime
import java.util.Date

class CompleteCardUseCase(
    private val apiRepository: KaiaApiService,
    updateRepositoryAfterCardCompletedProcessUseCase: UpdateRepositoriesAfterCardCompleted
) {

    /**
     * Holds the updater that every response passed to a result lambda is forwarded to, together
     * with the card offer it answers.
     */
    private val updateRepository: UpdateRepositoriesAfterCardCompleted =
        updateRepositoryAfterCardCompletedProcessUseCase

    private fun updateRepositoryAfterCompletion(
        response: CardCompletedResponse,
        cardOffer: CardOffer
    ) {
        // Wraps response and offer into CardCompletedParams; all five complete methods update
        // repositories only through here.
        updateRepository.updateRepositoriesAfterCardCompleted(CardCompletedParams(response, cardOffer))
    }

    fun completeAudioCard(
        audioCompleteParameter: AudioCompleteParameter,
        callback: () -> Unit
    ) {
        // The record carries the offer and, separately, its id, stamped with the time of this call
        // and the chosen audio seconds variant.
        val audioCardCompleted = AudioCardCompleted(
            audioCompleteParameter.cardOffer,
            audioCompleteParameter.cardOffer.id,
            Date(),
            audioCompleteParameter.audioSecondsVariant
        )
        apiRepository.postAudioCardCompleted(
            audioCardCompleted,
            { callback(); return@postAudioCardCompleted it == ApiCallback.NetworkState.OK || it == ApiCallback.NetworkState.NO_CONTENT },
            { updateRepositoryAfterCompletion(it, audioCardCompleted.cardOffer) })
    }

    fun completeEduCard(eduCompleteParameter: EduCompleteParameter, callback: () -> Unit) {
        // toLongArray takes a snapshot, so later edits to the selection don't change the posted record.
        val eduCardCompleted = EduCardCompleted(
            eduCompleteParameter.cardOffer,
            eduCompleteParameter.cardOffer.id,
            Date(),
            eduCompleteParameter.selectedEduChoiceIds.toLongArray()
        )

        apiRepository.postEduCardCompleted(
            eduCardCompleted,
            { callback(); return@postEduCardCompleted it == ApiCallback.NetworkState.OK || it == ApiCallback.NetworkState.NO_CONTENT },
            { updateRepositoryAfterCompletion(it, eduCardCompleted.cardOffer) })
    }

    fun completePhysCard(physCardCompleted: PhysCardCompleted, callback: (Boolean) -> Unit) {
        // The record is built by the caller, so its timestamp and card offer come from there
        // rather than from this call.
        apiRepository.postPhysCardCompleted(
            physCardCompleted,
            {
                // Either OK or NO_CONTENT counts as success; any other state, such as OFFLINE,
                // makes the callback receive false.
                val success = it == ApiCallback.NetworkState.OK || it == ApiCallback.NetworkState.NO_CONTENT
                callback(success); return@postPhysCardCompleted success
            },
            { updateRepositoryAfterCompletion(it, physCardCompleted.cardOffer) })
    }

    fun completeVideoUniversalCard(cardOffer: CardOffer, callback: (success: Boolean) -> Unit) {
        // Unlike the other records, the timestamp comes from LocalDateTime.now() converted by
        // toDate rather than a new Date.
        val universalCardCompleted : UniversalCardCompleted = UniversalCardCompleted(cardOffer, cardOffer.id, LocalDateTime.now().toDate())
        apiRepository.postUniversalCardCompleted(
            universalCardCompleted,
            {
                val success = it == ApiCallback.NetworkState.OK || it == ApiCallback.NetworkState.NO_CONTENT
                callback(success); return@postUniversalCardCompleted success
            },
            { updateRepositoryAfterCompletion(it, cardOffer) })
    }

    fun completeWarmUpCard(warmUpCompleteParameter: WarmUpCompleteParameter, callback: () -> Unit) {
        val warmUpCardCompleted = WarmUpCardCompleted(
            warmUpCompleteParameter.cardOffer,
            warmUpCompleteParameter.cardOffer.id,
            Date(),
            0.0
        )
        apiRepository.postWarmUpCardCompleted(
            warmUpCardCompleted,
            { callback(); return@postWarmUpCardCompleted it == ApiCallback.NetworkState.OK || it == ApiCallback.NetworkState.NO_CONTENT },
            { updateRepositoryAfterCompletion(it, warmUpCardCompleted.cardOffer) })
    }
}
