/*
 * Link for target login that carries the optional email query parameter and is sent through a
 * Parcel as that single string.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

data class GoToLoginDeepLink(val email: String?) : GoToDeepLink() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(email)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToLoginDeepLink> = object : Parcelable.Creator<GoToLoginDeepLink> {
            override fun createFromParcel(source: Parcel): GoToLoginDeepLink? {
                // readString mirrors writeString, so a null email comes back as null; the order
                // must stay in step with writeToParcel.
                return GoToLoginDeepLink(source.readString())
            }

            override fun newArray(size: Int): Array<GoToLoginDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
