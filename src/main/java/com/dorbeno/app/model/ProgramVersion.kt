/*
 * Carries a program version id, its program id and a ShortProgram through a Parcel.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

class ProgramVersion(
    val id: Long,
    val programId: Long,
    val program: ShortProgram
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, then programId, then the ShortProgram's own fields inline in the same parcel, so
     * the reader must consume them in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(programId)
        program.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgramVersion> {

            // Reads the two longs first, then lets ShortProgram.CREATOR read on from the current
            // parcel position.
            override fun createFromParcel(parcel: Parcel): ProgramVersion =
                ProgramVersion(
                    id = parcel.readLong(),
                    programId = parcel.readLong(),
                    program = ShortProgram.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<ProgramVersion?> = arrayOfNulls(size)

        }
    }

}
