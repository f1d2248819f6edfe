package com.dorbeno.app.view.trainings.physTrainingStates

import com.dorbeno.app.model.PhysStepOffer

class PhysStepCursor(val exerciseId: Int, physStepOffers: List<PhysStepOffer>) {
    // -1 until the first shown step of the round.
    var currentIndex: Int = -1
    /**
     * -1 marks that no last index is set yet.
     */
    var lastIndex: Int = -1

    var physStepOffers: List<PhysStepOffer> = physStepOffers
        private set
}
