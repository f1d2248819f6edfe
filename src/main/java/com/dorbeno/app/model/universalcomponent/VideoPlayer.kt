/*
 * Makes a video resource URL parcelable so it can travel between Android components as a single
 * string, written and read back by the companion creator.
 */
package com.dorbeno.app.model.universalcomponent

import android.os.Parcel
import android.os.Parcelable

class VideoPlayer(val resourceUrl: String):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<VideoPlayer> {
        override fun createFromParcel(parcel: Parcel): VideoPlayer {
            // The !! throws if the parcel holds a null string where the URL was written.
            return VideoPlayer(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoPlayer?> = arrayOfNulls(size)
    }
}
