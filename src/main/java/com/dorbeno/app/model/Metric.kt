/*
 * Holds one pain and sleep reading with an optional step count and creation time, and writes it to
 * a Parcel field by field so it can be rebuilt in the same order.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDateTime

data class Metric(
    val painValue: Int,
    val sleepValue: Int,
    val stepCountValue: Int? = null,
    val createdAt: LocalDateTime? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(painValue)
        dest.writeInt(sleepValue)
        // A flag int marks whether a step count follows: 0 means null, and 1 means the next int is
        // the value, so a real count of 0 is kept.
        if(stepCountValue == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(stepCountValue)
        }
        dest.writeSerializable(createdAt)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Metric> {
            override fun createFromParcel(parcel: Parcel): Metric {
                return Metric(
                    parcel.readInt(),
                    parcel.readInt(),
                    if(parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as LocalDateTime?
                )
            }

            override fun newArray(size: Int): Array<Metric?> {
                return arrayOfNulls(size)
            }
        }
    }
}
