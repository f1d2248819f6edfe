/*
 * Pairs a request URI with its cache file and lets the pair pass through a Parcel, with the URI
 * written as a Parcelable and the file as a Serializable.
 */
package com.dorbeno.app.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.io.File

data class LottieCacheData(
    val requestUri: Uri,
    val cacheFile: File
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(requestUri, flags)
        dest.writeSerializable(cacheFile)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LottieCacheData> {
            // Reads the fields in the same order writeToParcel wrote them; a null URI fails here
            // because of the non-null assertion.
            override fun createFromParcel(parcel: Parcel): LottieCacheData {
                return LottieCacheData(
                    parcel.readParcelable(LottieCacheData::class.java.classLoader)!!,
                    parcel.readSerializable() as File
                )
            }

            override fun newArray(size: Int): Array<LottieCacheData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
