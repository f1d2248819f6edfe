/*
 * Carries a card offer and a round limit as phys training input across a Parcel, exposing the
 * offer's phys step offers and id; writing and reading keep the same field order.
 */
package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysStepOffer

class CardOfferPhysTrainingData(
    override val cardOffer: CardOffer,
    override val maxRounds: Int
) : PhysTrainingData() {

    /**
     * A null step list on the offer becomes an empty list, so callers never get null here.
     */
    override val physStepOffers: List<PhysStepOffer>
        get() = cardOffer.physStepOffers ?: emptyList()

    fun getId(): Long = cardOffer.id

    override fun describeContents() = 0

    /**
     * The order must match CardOfferPhysCreator: the offer, then maxRounds.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        cardOffer.writeToParcel(dest, 0)
        dest.writeInt(maxRounds)
    }

    class CardOfferPhysCreator : Parcelable.Creator<CardOfferPhysTrainingData> {

        override fun createFromParcel(source: Parcel) = CardOfferPhysTrainingData(
            cardOffer = CardOffer.CREATOR.createFromParcel(source),
            maxRounds = source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CardOfferPhysTrainingData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardOfferPhysTrainingData> = CardOfferPhysCreator()
    }
}
