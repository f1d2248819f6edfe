/*
 * Data-free GoToDeepLink case kept as a singleton across parceling: writeToParcel puts one
 * placeholder int, and CREATOR discards it and returns this object rather than building a new one.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

object GoToTrainingDeepLink : GoToDeepLink() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToTrainingDeepLink> =
        object : Parcelable.Creator<GoToTrainingDeepLink> {
            override fun createFromParcel(`in`: Parcel): GoToTrainingDeepLink {
                // Reading the int keeps reads in step with the single int that writeToParcel
                // wrote.
                `in`.readInt()
                return GoToTrainingDeepLink
            }

            override fun newArray(size: Int): Array<GoToTrainingDeepLink?> {
                return arrayOfNulls(size)
            }
        }
}
