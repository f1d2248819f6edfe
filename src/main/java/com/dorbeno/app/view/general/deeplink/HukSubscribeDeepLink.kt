/*
 * SubscribeDeepLink case carrying two nullable strings, token and type. writeToParcel writes them
 * in that order, and CREATOR reads them back in the same order, so changing one side alone would
 * swap the fields.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

class HukSubscribeDeepLink(val token: String?, val type: String?) : SubscribeDeepLink() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HukSubscribeDeepLink> =
            object : Parcelable.Creator<HukSubscribeDeepLink> {
                override fun createFromParcel(`in`: Parcel): HukSubscribeDeepLink {
                    // Kotlin evaluates arguments left to right, so the first string read becomes
                    // token.
                    return HukSubscribeDeepLink(`in`.readString(), `in`.readString())
                }

                override fun newArray(size: Int): Array<HukSubscribeDeepLink?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
