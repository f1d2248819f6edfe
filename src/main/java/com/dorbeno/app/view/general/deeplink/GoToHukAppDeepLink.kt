/*
 * Singleton link returned for goto/app with target=huk. Its parcel form is one int, which
 * createFromParcel reads back and ignores before returning the same object.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

object GoToHukAppDeepLink : GoToAppDeepLink(){
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<GoToHukAppDeepLink> {
        override fun createFromParcel(source: Parcel): GoToHukAppDeepLink {
            source.readInt()
            return GoToHukAppDeepLink
        }

        override fun newArray(size: Int): Array<GoToHukAppDeepLink?> = arrayOfNulls(size)
    }
}
