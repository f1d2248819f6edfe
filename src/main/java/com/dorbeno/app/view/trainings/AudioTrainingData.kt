package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable

import com.dorbeno.app.model.Card
import com.dorbeno.app.model.CardOffer

abstract class AudioTrainingData : Parcelable {

    /**
     * The card offer the session belongs to; Day One has none.
     */
    open val cardOffer: CardOffer?
        get() = null

    abstract val secondsVariant: Int

    abstract val card: Card

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioTrainingData> = ParcelCreator()

        /**
         * The audio card screen starts a session for a card offer under this name.
         */
        operator fun invoke(cardOffer: CardOffer, secondsVariant: Int): AudioTrainingData = CardAudioTrainingData(cardOffer, secondsVariant)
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
