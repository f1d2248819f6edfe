/*
 * Carries a short program summary through a Parcel. ProgramVersion embeds it, writing and reading
 * these fields inline within its own parcel.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

class ShortProgram(
    val id: Long,
    val title: String,
    val programCategoryId: Long,
    val programCategoryName: ProgramCategoryName?,
    val programCategoryTitle: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeLong(programCategoryId)

        // Stores the nullable category enum as a 0 or 1 flag, followed by the constant's name when
        // it is present.
        if (programCategoryName == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(programCategoryName.name)
        }

        // writeString accepts null, so the optional title needs no flag.
        out.writeString(programCategoryTitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShortProgram> {

            override fun createFromParcel(parcel: Parcel): ShortProgram =
                ShortProgram(
                    id = parcel.readLong(),
                    title = parcel.readString()!!,
                    programCategoryId = parcel.readLong(),
                    programCategoryName = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // valueOf restores the constant from the name written above; it throws for
                        // a name that matches no constant.
                        ProgramCategoryName.valueOf(parcel.readString()!!)
                    },
                    programCategoryTitle = parcel.readString()
                )

            override fun newArray(size: Int): Array<ShortProgram?> = arrayOfNulls(size)

        }
    }

}
