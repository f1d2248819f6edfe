/*
 * Wraps a VideoPlayer as a UniversalComponent and makes it parcelable by passing all parcel
 * writing and reading through to the VideoPlayer itself.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

import com.dorbeno.app.model.universalcomponent.VideoPlayer

class VideoPlayerUniversalComponent(val data: VideoPlayer) : UniversalComponent() {

    /**
     * The parcel holds only VideoPlayer's payload, read through its CREATOR in the order
     * writeToParcel wrote it.
     */
    private constructor(parcel: Parcel) : this(VideoPlayer.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoPlayerUniversalComponent> {
            override fun createFromParcel(parcel: Parcel) = VideoPlayerUniversalComponent(parcel)

            override fun newArray(size: Int) = arrayOfNulls<VideoPlayerUniversalComponent>(size)
        }
    }
}
