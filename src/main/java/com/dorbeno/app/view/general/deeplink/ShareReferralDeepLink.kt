/*
 * Singleton ShareDeepLink case with no payload. writeToParcel stores one placeholder int, and
 * CREATOR reads that int and returns this same object, so unparcelling never yields a separate
 * instance.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

object ShareReferralDeepLink : ShareDeepLink() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ShareReferralDeepLink> =
        object : Parcelable.Creator<ShareReferralDeepLink> {
            override fun createFromParcel(`in`: Parcel): ShareReferralDeepLink {
                // Reading the placeholder keeps the parcel position aligned with the single write.
                `in`.readInt()
                return ShareReferralDeepLink
            }

            override fun newArray(size: Int): Array<ShareReferralDeepLink?> {
                return arrayOfNulls(size)
            }
        }
}
