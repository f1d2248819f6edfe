/*
 * Holds a card and a body group string as parcelable audio training input for Day One; the seconds
 * variant is not stored but taken from the card's default each time it is read.
 */
package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.Card

class DayOneAudioTrainingData(
    private val audioCard: Card,
    val userBodyGroup: String
) : AudioTrainingData(), Parcelable {

    override val card: Card
        get() = audioCard

    override val secondsVariant: Int
        get() = audioCard.defaultSecondsVariant

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        audioCard.writeToParcel(dest, 0)
        dest.writeString(userBodyGroup)
    }

    class DayOneAudioCreator : Parcelable.Creator<DayOneAudioTrainingData> {

        override fun createFromParcel(source: Parcel) = DayOneAudioTrainingData(
            audioCard = Card.CREATOR.createFromParcel(source),
            userBodyGroup = source.readString()!!
        )

        override fun newArray(size: Int): Array<DayOneAudioTrainingData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayOneAudioTrainingData> = DayOneAudioCreator()
    }
}
