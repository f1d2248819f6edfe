/*
 * Carries a list of bookmarked exercise ids across a Parcel. writeToParcel writes the count
 * followed by each id as a long, and Creator reads them back in that same order.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

class CompleteDayOne(val bookmarkedPhysExerciseIds: MutableList<Long>) : Parcelable {

    class Creator : Parcelable.Creator<CompleteDayOne> {
        override fun createFromParcel(parcel: Parcel): CompleteDayOne {
            // The count must be read first because writeToParcel writes it before the ids.
            val size = parcel.readInt()
            val list = ArrayList<Long>(size)
            for (i in 0..<size) {
                list.add(parcel.readLong())
            }
            return CompleteDayOne(list)
        }

        override fun newArray(size: Int): Array<CompleteDayOne?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bookmarkedPhysExerciseIds.size)
        for (value in bookmarkedPhysExerciseIds) {
            parcel.writeLong(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompleteDayOne> = Creator()
    }
}
