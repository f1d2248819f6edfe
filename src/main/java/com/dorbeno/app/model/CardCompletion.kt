/*
 * Wraps a completion id as a Parcelable. writeToParcel and createFromParcel each handle only the
 * one long, so they must stay in step.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

class CardCompletion(val id: Long) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
    }

    companion object CREATOR : Parcelable.Creator<CardCompletion> {
        override fun createFromParcel(parcel: Parcel) = CardCompletion(
                parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<CardCompletion>(size)
    }

}
