/*
 * Declares card-offer operations: reading an offer's state and its action at an index, and
 * starting training, whose callback says to train or show a doctor visit.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.model.CardOffer

interface PhysCardUseCase {
    enum class StartPhysTrainingResult {
        START_TRAINING,
        SHOW_DOCTOR_VISIT,
    }

    fun getCardOfferState(cardOffer: CardOffer): CardOfferState

    fun getCardOfferAction(cardOffer: CardOffer, index: Int): CardOfferAction
    
    fun startPhysTraining(cardOffer: CardOffer, callback: StartPhysTrainingCallback<StartPhysTrainingResult>)
}
