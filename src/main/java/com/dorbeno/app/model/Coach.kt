/*
 * Coach describes a coach by a required id and optional profile fields, and passes itself through
 * an Android Parcel. writeToParcel writes the fields in declaration order and CREATOR reads them
 * back in that order, so any added field must go into both at the same position. Nullable strings
 * and the nullable list survive the round trip because the Parcel string methods accept null.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

data class Coach(
        val id: Long,
        val name: String? = null,
        val background: String? = null,
        val quote: String? = null,
        val areasOfInterest: List<String>? = null,
        val imageUrl: String? = null,
        val language: String? = null,
        val externalCalendarId: String? = null
) : Parcelable {

    /**
     * Wraps the quote in literal double-quote characters, e.g. Be kind becomes "Be kind".
     */
    val quoteWithQuotes get() = "\"$quote\""

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(name)
        writeString(background)
        writeString(quote)
        // Pairs with createStringArrayList on the read side, and a null list comes back as null.
        writeStringList(areasOfInterest)
        writeString(imageUrl)
        writeString(language)
        writeString(externalCalendarId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Coach> = object : Parcelable.Creator<Coach> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // Argument order must match writeToParcel: id, name, background, quote, areas,
                // imageUrl, language, calendar id.
                Coach(readLong(),
                        readString(),
                        readString(),
                        readString(),
                        createStringArrayList(),
                        readString(),
                        readString(),
                        readString())
            }

            override fun newArray(size: Int): Array<Coach?> = arrayOfNulls(size)
        }
    }
}
