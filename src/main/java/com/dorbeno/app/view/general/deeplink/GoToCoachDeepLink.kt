/*
 * Singleton link that GoToDeepLinkFactory returns for target coach. Its parcel form is one int,
 * which createFromParcel reads and discards before returning the same object.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

object GoToCoachDeepLink : GoToDeepLink() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<GoToCoachDeepLink> {
        override fun createFromParcel(source: Parcel): GoToCoachDeepLink {
            source.readInt()
            return GoToCoachDeepLink
        }

        override fun newArray(size: Int): Array<GoToCoachDeepLink?> = arrayOfNulls(size)
    }
}
