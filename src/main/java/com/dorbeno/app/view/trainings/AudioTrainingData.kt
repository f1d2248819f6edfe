package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable

import com.dorbeno.app.model.Card
import com.dorbeno.app.model.CardOffer

class AudioTrainingData(val cardOffer: CardOffer, val secondsVariant: Int) : Parcelable {

    val card: Card
        get() = cardOffer.card

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    /**
     * Field order matters: createFromParcel reads the CardOffer first, then the int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        cardOffer.writeToParcel(dest, flags)
        dest.writeInt(secondsVariant)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioTrainingData> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<AudioTrainingData> {
        /**
         * Reads in the same order writeToParcel wrote.
         */
        override fun createFromParcel(source: Parcel) =
            AudioTrainingData(CardOffer.CREATOR.createFromParcel(source), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<AudioTrainingData>(size)
    }
}
