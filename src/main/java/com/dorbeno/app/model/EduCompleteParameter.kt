/*
 * Carries a card offer plus the chosen edu choice ids as a Parcelable completion parameter.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

data class EduCompleteParameter(val cardOffer: CardOffer, val selectedEduChoiceIds: List<Long>) : CompleteParameter(), Parcelable {
    override fun describeContents() = 0
    /**
     * The layout is the card offer's own parcel data, then the id count, then each id; for ids [4,
     * 9] that is the offer, 2, 4, 9.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        cardOffer.writeToParcel(out, flags)
        out.writeInt(selectedEduChoiceIds.size)
        for (petId in selectedEduChoiceIds) {
            out.writeLong(petId)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<EduCompleteParameter> {
            override fun createFromParcel(parcel: Parcel): EduCompleteParameter {
                // Reads back in the same order, using the count to know how many longs follow.
                val cardOffer = CardOffer.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val petIds = ArrayList<Long>(size)
                for (i in 0 until size) petIds.add(parcel.readLong())
                return EduCompleteParameter(cardOffer, petIds)
            }

            override fun newArray(size: Int) = arrayOfNulls<EduCompleteParameter>(size)
        }
    }
}
