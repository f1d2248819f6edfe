/*
 * Describes a named item with a title and an icon URL. It can be compared in diffs through
 * DiffItem and sent through a Parcel.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.utils.DiffItem

data class RequiredItem(
    val id: Long,
    val name: String,
    val title: String,
    val iconUrl: String
) : Parcelable, DiffItem {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares identity by id only, so an item whose title changed still counts as the same item
     * and is then checked by content.
     */
    override fun isTheSame(diffItem: DiffItem): Boolean {
        return diffItem is RequiredItem && diffItem.id == this.id
    }

    /**
     * Uses data class equality over all four fields; comparing against a non-RequiredItem yields
     * false.
     */
    override fun isContentTheSame(diffItem: DiffItem): Boolean {
        return this == diffItem
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(title)
        out.writeString(iconUrl)
    }

    companion object {

        const val MAT_NAME = "mat"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RequiredItem> {
            // Forces each string non-null with !!, matching the non-null fields that writeToParcel
            // stored in the same order.
            override fun createFromParcel(parcel: Parcel): RequiredItem {
                return RequiredItem(
                    id = parcel.readLong(),
                    name = parcel.readString()!!,
                    title = parcel.readString()!!,
                    iconUrl = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<RequiredItem?> {
                return arrayOfNulls(size)
            }

        }
    }

}
