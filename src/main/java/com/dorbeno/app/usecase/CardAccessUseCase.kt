/*
 * Decides whether a card offer may be opened and lists its round options. The access result is
 * computed synchronously and delivered once through the callback's onSuccess. Only physical cards
 * can require a doctor visit, based on the resolved user's state. Round options come from the
 * offer's optional range, with minutes from the score calculator and the selected entry from the
 * scorer.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import app.tracking.RoundInfo

class CardAccessUseCase(
    private val physRoundsUseCase: CardOfferScorer,
    private val cardDurationUseCase: ScoreCalculator,
    private val getUserUseCase: UserProvider
) {

    sealed class CardAccessResult {
        object Allowed : CardAccessResult()
        class DoctorVisitRequired(val doctorVisitStatus: String) : CardAccessResult()
    }


    fun checkCardAccess(
        cardOffer: CardOffer,
        callback: EmptyResultCallback<CardAccessResult>
    ) {
        callback.onSuccess(
            when (cardOffer.card.type) {
                CardType.PhysCard -> {
                    val user = getUserUseCase.requireUser()
                    val doctorVisitStatus = user?.state?.doctorVisitStatus
                    // A non-blank status means a visit is required; a null user, null state or
                    // blank status all give Allowed.
                    val hasDoctorVisitCheckError = doctorVisitStatus.isNullOrBlank().not()
                    if (hasDoctorVisitCheckError) {
                        // The non-null assertion holds because isNullOrBlank returned false.
                        CardAccessResult.DoctorVisitRequired(doctorVisitStatus!!)
                    } else {
                        CardAccessResult.Allowed
                    }
                }

                else -> {
                    CardAccessResult.Allowed
                }
            }
        )
    }

    /**
     * One RoundInfo per value in optionalRoundsRange. Only the entry whose index equals the
     * scorer's getTotalPoints is marked selected.
     */
    fun getCardRounds(cardOffer: CardOffer): List<RoundInfo> {
        // Example: with range 3..5 and a scorer index of 1, the entry for 4 rounds is selected; an
        // index of -1 selects none.
        return cardOffer.optionalRoundsRange.mapIndexed { index, progress ->
            RoundInfo(
                minutes = cardDurationUseCase.calculateProgress(
                    cardOffer.physStepOffers,
                    progress
                ),
                rounds = progress,
                isSelected = index == physRoundsUseCase.getTotalPoints(cardOffer)
            )
        }
    }
}
