/*
 * Link for target onboarding that carries the optional email query parameter, parcelled as one
 * nullable string.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

data class GoToOnboardingDeepLink(val email: String?) : GoToDeepLink() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(email)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToOnboardingDeepLink> = object : Parcelable.Creator<GoToOnboardingDeepLink> {
            override fun createFromParcel(source: Parcel): GoToOnboardingDeepLink? {
                // Must read exactly what writeToParcel wrote, one nullable string, in the same
                // order; a null email comes back as null.
                return GoToOnboardingDeepLink(source.readString())
            }

            override fun newArray(size: Int): Array<GoToOnboardingDeepLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
