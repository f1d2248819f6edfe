/*
 * Deep link that carries a token and is written to and read from a Parcel by hand: writeToParcel
 * stores only the token string, and CREATOR reads it back in the same order.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

data class AuthDeepLink(val token: String) : DeepLink() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthDeepLink> = object : Parcelable.Creator<AuthDeepLink> {
            override fun createFromParcel(parcel: Parcel): AuthDeepLink {
                // The non-null assertion throws if the parcel holds null here; writeToParcel
                // always writes the non-null token.
                return AuthDeepLink(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AuthDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // Zero, since the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }
}
