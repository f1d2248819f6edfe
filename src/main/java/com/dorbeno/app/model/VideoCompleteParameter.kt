/*
 * Makes a CardOffer-based CompleteParameter parcelable, writing and reading nothing but the
 * CardOffer's own parcel data.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

data class VideoCompleteParameter(val cardOffer: CardOffer) : CompleteParameter(), Parcelable {

    /**
     * Reads back exactly what writeToParcel wrote, so both sides must change together if a field
     * is added.
     */
    private constructor(parcel: Parcel) : this(CardOffer.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(out: Parcel, flags: Int) {
        cardOffer.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCompleteParameter> {
            override fun createFromParcel(parcel: Parcel) = VideoCompleteParameter(parcel)

            override fun newArray(size: Int) = arrayOfNulls<VideoCompleteParameter>(size)
        }
    }
}
