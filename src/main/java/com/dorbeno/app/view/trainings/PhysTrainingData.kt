package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysStepOffer

class PhysTrainingData(val cardOffer: CardOffer, val maxRounds: Int) : Parcelable {

    /**
     * These getters throw if the offer's id, card or card type is null. A null step list reads as
     * empty.
     */
    val offerId: Long
        get() = cardOffer.id!!

    val cardType: String
        get() = cardOffer.card!!.type!!.name

    val physStepOffers: List<PhysStepOffer>
        get() = cardOffer.physStepOffers ?: emptyList()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is cardOffer then maxRounds, and must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        cardOffer.writeToParcel(out, flags)
        out.writeInt(maxRounds)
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
    }
}
