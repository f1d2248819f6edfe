/*
 * Passes a list of coaches through a Parcel. It writes the count and then each Coach through
 * Coach's own writeToParcel. CREATOR reads the count and rebuilds that many coaches with
 * Coach.CREATOR, so the format depends on Coach keeping its reads and writes aligned.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Just a wrapper for a list of coaches.
 * */
data class CoachWrapper(val coaches: List<Coach>) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // An empty list writes 0 and reads back as an empty list.
        writeInt(coaches.size)
        coaches.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoachWrapper> = object : Parcelable.Creator<CoachWrapper> {
            override fun createFromParcel(source: Parcel): CoachWrapper = with(source) {
                val ncoaches = readInt()
                // Capacity is preset to the count that was read.
                val coaches = ArrayList<Coach>(ncoaches).apply {
                    (0 until ncoaches).forEach { add(Coach.CREATOR.createFromParcel(source)) }
                }
                CoachWrapper(coaches)
            }

            override fun newArray(size: Int): Array<CoachWrapper?> = arrayOfNulls(size)
        }
    }
}
