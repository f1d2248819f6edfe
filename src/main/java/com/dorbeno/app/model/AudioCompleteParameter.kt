/*
 * Parcelable bundle of a card offer and its chosen audio seconds variant. writeToParcel writes the
 * offer through its own writeToParcel and then the int, and CREATOR reads them back in that order,
 * so the two sides must change together.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AudioCompleteParameter(
        val cardOffer: CardOffer,
        val audioSecondsVariant: Int
): CompleteParameter() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioCompleteParameter> = object: Parcelable.Creator<AudioCompleteParameter> {
            override fun createFromParcel(parcel: Parcel): AudioCompleteParameter {
                // Reads in write order: the offer first, then the seconds variant.
                return AudioCompleteParameter(CardOffer.CREATOR.createFromParcel(parcel), parcel.readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<AudioCompleteParameter>(size)

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        cardOffer.writeToParcel(out, flags)
        out.writeInt(audioSecondsVariant)
    }
}
