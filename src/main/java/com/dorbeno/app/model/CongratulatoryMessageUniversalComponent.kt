/*
 * A singleton UniversalComponent whose parcel form is a single int marker. Reading consumes that
 * int and returns the same object, so no state travels.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

object CongratulatoryMessageUniversalComponent : UniversalComponent() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel must read exactly this one int to keep later reads aligned.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CongratulatoryMessageUniversalComponent> =
        object : Parcelable.Creator<CongratulatoryMessageUniversalComponent> {
            // apply returns the singleton itself after the marker is consumed.
            override fun createFromParcel(source: Parcel): CongratulatoryMessageUniversalComponent =
                CongratulatoryMessageUniversalComponent.apply {
                    source.readInt()
                }

            override fun newArray(size: Int): Array<CongratulatoryMessageUniversalComponent?> = arrayOfNulls(size)
        }
}
