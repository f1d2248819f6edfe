/*
 * Parcelable singleton case of GoToDeepLink with no data: writing stores one placeholder int, and
 * CREATOR hands back this same object, so unparcelling never creates a second instance.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

object GoToProgressDeepLink : GoToDeepLink() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToProgressDeepLink> =
        object : Parcelable.Creator<GoToProgressDeepLink> {
            override fun createFromParcel(`in`: Parcel): GoToProgressDeepLink {
                // Consumes the placeholder so the parcel position matches what writeToParcel
                // wrote.
                `in`.readInt()
                return GoToProgressDeepLink
            }

            override fun newArray(size: Int): Array<GoToProgressDeepLink?> {
                return arrayOfNulls(size)
            }
        }
}
