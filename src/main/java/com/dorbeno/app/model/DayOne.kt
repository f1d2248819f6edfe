package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The first-day session: its exercise steps, its audio card and the user's body group.
 */
class DayOne(
    val physStepOffers: List<PhysStepOffer>,
    val audioCard: Card,
    val userBodyGroup: String
) : Parcelable {

    class Creator : Parcelable.Creator<DayOne> {
        override fun createFromParcel(parcel: Parcel): DayOne {
            // Must match writeToParcel: the step count and steps, the audio card, the body group.
            val size = parcel.readInt()
            val steps = ArrayList<PhysStepOffer>(size)
            for (i in 0..<size) {
                PhysStepOffer.CREATOR.createFromParcel(parcel)?.let { steps.add(it) }
            }
            return DayOne(steps, Card.CREATOR.createFromParcel(parcel), parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<DayOne?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(physStepOffers.size)
        for (step in physStepOffers) {
            step.writeToParcel(parcel, flags)
        }
        audioCard.writeToParcel(parcel, flags)
        parcel.writeString(userBodyGroup)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayOne> = Creator()
    }
}
