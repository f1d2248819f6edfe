/*
 * Parcelable holder for a card offer, an optional title and an optional video Uri. writeToParcel
 * writes them in that fixed order, and CREATOR reads them back in the same order, so any change on
 * one side must be matched on the other.
 */
package com.dorbeno.app.view.main.training.physcard

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.CardOffer

class ExtendPhysCardData(val cardOffer: CardOffer, val title: String?, val videoExplanationUri: Uri?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendPhysCardData> = object : Parcelable.Creator<ExtendPhysCardData> {
            // The offer is read with CardOffer's own CREATOR, matching the direct writeToParcel
            // call rather than writeParcelable.
            override fun createFromParcel(parcel: Parcel) = ExtendPhysCardData(
                    CardOffer.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readParcelable(ExtendPhysCardData::class.java.classLoader))

            override fun newArray(size: Int): Array<ExtendPhysCardData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        cardOffer.writeToParcel(dest, flags)
        dest.writeString(title)
        // A null Uri is written as a null marker, and readParcelable returns null for it.
        dest.writeParcelable(videoExplanationUri, flags)
    }
}
