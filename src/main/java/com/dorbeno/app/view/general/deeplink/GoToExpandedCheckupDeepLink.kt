/*
 * Stateless singleton link that GoToDeepLinkFactory returns for target expanded_milestone.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

object GoToExpandedCheckupDeepLink : GoToDeepLink() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<GoToExpandedCheckupDeepLink> {
        override fun createFromParcel(source: Parcel): GoToExpandedCheckupDeepLink {
            // Reads and drops the int that writeToParcel wrote so the parcel stays aligned, then
            // returns the one shared object.
            source.readInt()
            return GoToExpandedCheckupDeepLink
        }

        override fun newArray(size: Int): Array<GoToExpandedCheckupDeepLink?> = arrayOfNulls(size)
    }
}
