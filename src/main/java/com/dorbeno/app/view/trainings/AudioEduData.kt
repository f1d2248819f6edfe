/*
 * Holds a title, a sound file URL and a length in seconds, and writes them to and rebuilds them
 * from a Parcel in one fixed order.
 */
package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable

data class AudioEduData(
        val title: String,
        val soundFileURL: String,
        val seconds: Int
): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AudioEduData> = object : Parcelable.Creator<AudioEduData> {
            // Reads the fields in the order writeToParcel writes them. The non-null fields mean no
            // null string is written, so the !! calls hold.
            override fun createFromParcel(source: Parcel): AudioEduData = AudioEduData(source.readString()!!, source.readString()!!, source.readInt())
            override fun newArray(size: Int): Array<AudioEduData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(soundFileURL)
        dest.writeInt(seconds)
    }
}
