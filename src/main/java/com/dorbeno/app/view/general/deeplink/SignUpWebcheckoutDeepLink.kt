/*
 * SignUpDeepLink case holding a string-to-string query map that survives parcelling. writeToParcel
 * writes the entry count first, then each key followed by its value, and CREATOR rebuilds a
 * LinkedHashMap from those pairs in the order they were written. Because this is a data class, two
 * instances are equal when their maps are equal.
 */
package com.dorbeno.app.view.general.deeplink

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedHashMap

data class SignUpWebcheckoutDeepLink(val query: Map<String, String>) : SignUpDeepLink() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: {a=1, b=2} is written as 2, a, 1, b, 2; a count of 0 reads back as an empty
        // map.
        out.writeInt(query.size)
        for ((key, value) in query) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpWebcheckoutDeepLink> =
            object : Parcelable.Creator<SignUpWebcheckoutDeepLink> {
                override fun createFromParcel(`in`: Parcel): SignUpWebcheckoutDeepLink {
                    val size = `in`.readInt()
                    // Entries are taken as read, without checking keys or values for null
                    val query = LinkedHashMap<String?, String?>(size)

                    (0 until size).forEach {
                        val key = `in`.readString()
                        val value = `in`.readString()
                        query[key] = value
                    }

                    return SignUpWebcheckoutDeepLink(query as Map<String, String>)
                }

                override fun newArray(size: Int): Array<SignUpWebcheckoutDeepLink?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
