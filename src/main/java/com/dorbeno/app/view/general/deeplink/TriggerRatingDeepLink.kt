/*
 * Singleton TriggerDeepLink case with no fields. Its parcel form is a single placeholder int, and
 * CREATOR reads that int and returns this object, so the same instance comes back after
 * unparcelling.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

object TriggerRatingDeepLink : TriggerDeepLink() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TriggerRatingDeepLink> =
        object : Parcelable.Creator<TriggerRatingDeepLink> {
            override fun createFromParcel(`in`: Parcel): TriggerRatingDeepLink {
                // Consumes the placeholder so the parcel position matches what writeToParcel
                // wrote.
                `in`.readInt()
                return TriggerRatingDeepLink
            }

            override fun newArray(size: Int): Array<TriggerRatingDeepLink?> {
                return arrayOfNulls(size)
            }
        }
}
