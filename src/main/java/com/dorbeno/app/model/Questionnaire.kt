/*
 * Describes a questionnaire with a duration in minutes and an optional completion time. Gson
 * parses it, and it is passed as a Parcelable.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Questionnaire(
    val id: Long,
    @SerializedName("duration")
    val durationInMinutes: Int,
    val completedAt: Date?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(durationInMinutes)
        // writeSerializable accepts null, so a questionnaire with no completedAt survives the
        // round trip as null.
        out.writeSerializable(completedAt)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Questionnaire> {

            // Reads fields in the order they were written: id, then duration, then the serialized
            // date cast back to Date?.
            override fun createFromParcel(parcel: Parcel): Questionnaire =
                Questionnaire(
                    id = parcel.readLong(),
                    durationInMinutes = parcel.readInt(),
                    completedAt = parcel.readSerializable() as Date?
                )

            override fun newArray(size: Int): Array<Questionnaire?> = arrayOfNulls(size)

        }
    }

}
