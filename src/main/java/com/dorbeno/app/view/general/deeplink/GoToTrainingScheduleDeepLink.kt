/*
 * Singleton GoToDeepLink case with nothing to carry. Its Parcelable form is one placeholder int,
 * and CREATOR returns the existing object after reading that int, so identity checks on the result
 * still match.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

object GoToTrainingScheduleDeepLink : GoToDeepLink() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GoToTrainingScheduleDeepLink> =
        object : Parcelable.Creator<GoToTrainingScheduleDeepLink> {
            override fun createFromParcel(`in`: Parcel): GoToTrainingScheduleDeepLink {
                // The value is dropped; reading it only mirrors the single write in writeToParcel.
                `in`.readInt()
                return GoToTrainingScheduleDeepLink
            }

            override fun newArray(size: Int): Array<GoToTrainingScheduleDeepLink?> {
                return arrayOfNulls(size)
            }
        }
}
