package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysStepOffer

abstract class PhysTrainingData : Parcelable {

    abstract val maxRounds: Int

    /**
     * The card offer the session belongs to; Day One has none.
     */
    open val cardOffer: CardOffer?
        get() = null

    /**
     * Without a card offer (Day One) the id reads as 0 and the type as DAY_ONE.
     */
    val offerId: Long
        get() = cardOffer?.id ?: 0L

    val cardType: String
        get() = cardOffer?.card?.type?.name ?: "DAY_ONE"

    abstract val physStepOffers: List<PhysStepOffer>

    override fun describeContents(): Int {
        return 0
    }

    private class PhysTrainingDataCreator : Parcelable.Creator<PhysTrainingData> {
        override fun createFromParcel(parcel: Parcel): PhysTrainingData {
            return PhysTrainingData(CardOffer.CREATOR.createFromParcel(parcel), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PhysTrainingData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhysTrainingData> = PhysTrainingDataCreator()

        /**
         * The card screens start a session for a card offer under this name.
         */
        operator fun invoke(cardOffer: CardOffer, maxRounds: Int): PhysTrainingData = CardOfferPhysTrainingData(cardOffer, maxRounds)
    }
}
