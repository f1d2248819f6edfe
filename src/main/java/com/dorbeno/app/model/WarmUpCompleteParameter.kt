/*
 * Lets a CompleteParameter carrying a CardOffer travel through a Parcel; the parcel holds only the
 * CardOffer's data.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

data class WarmUpCompleteParameter(val cardOffer: CardOffer) : CompleteParameter(), Parcelable {

    /**
     * Mirrors writeToParcel: it reads the CardOffer through its CREATOR, so write and read order
     * must stay in step.
     */
    private constructor(parcel: Parcel) : this(CardOffer.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(out: Parcel, flags: Int) {
        cardOffer.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WarmUpCompleteParameter> {
            override fun createFromParcel(parcel: Parcel) = WarmUpCompleteParameter(parcel)

            override fun newArray(size: Int) = arrayOfNulls<WarmUpCompleteParameter>(size)
        }
    }
}
