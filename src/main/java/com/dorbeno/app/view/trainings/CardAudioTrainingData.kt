/*
 * Wraps a card offer and a seconds variant as parcelable audio training input; the card is read
 * through the offer, and the creator rebuilds the object by reading the fields in the order
 * writeToParcel writes them.
 */
package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.Card
import com.dorbeno.app.model.CardOffer

class CardAudioTrainingData(
    override val cardOffer: CardOffer,
    override val secondsVariant: Int
) : AudioTrainingData(), Parcelable {

    override val card: Card
        get() = cardOffer.card

    override fun describeContents() = 0

    /**
     * The offer goes first and the int second, and createFromParcel must read them in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        cardOffer.writeToParcel(dest, 0)
        dest.writeInt(secondsVariant)
    }

    class CardAudioCreator : Parcelable.Creator<CardAudioTrainingData> {

        override fun createFromParcel(source: Parcel) = CardAudioTrainingData(
            cardOffer = CardOffer.CREATOR.createFromParcel(source),
            secondsVariant = source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<CardAudioTrainingData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardAudioTrainingData> = CardAudioCreator()
    }
}
