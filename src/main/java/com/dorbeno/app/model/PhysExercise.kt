/*
 * Exercise description that is passed between Android components as a Parcelable and also declares
 * Serializable. writeToParcel and the companion's CREATOR must write and read the fields in
 * exactly the same order and encoding. Nullable ids and booleans travel as ints, and hints travel
 * as a count followed by each serialized Hint.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

data class PhysExercise(
    val id: Long,
    val kccExerciseId: Long?,
    val name: String,
    val text: String,
    val mediaFile: String,
    val sideType: String,
    val hints: List<Hint>,
    var isBookmarked: Boolean,
    val isHolding: Boolean
) : Parcelable, java.io.Serializable {

    /**
     * Anything other than the exact string "one-sided", including an unexpected value, counts as
     * two-sided.
     */
    val isTwoSided
        get() = sideType != ONE_SIDED

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // A 0/1 flag comes before the optional id, so the reader knows whether a long follows.
        if (kccExerciseId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(kccExerciseId)
        }
        dest.writeString(name)
        dest.writeString(text)
        dest.writeString(mediaFile)
        dest.writeString(sideType)
        // The count goes first so that createFromParcel can size its list and read exactly that
        // many Hint objects; writeSerializable needs Hint to be Serializable.
        dest.writeInt(hints.size)
        for (hint in hints) {
            dest.writeSerializable(hint)
        }
        dest.writeInt(if (isBookmarked) 1 else 0)
        dest.writeInt(if (isHolding) 1 else 0)
    }

    companion object {

        private const val ONE_SIDED = "one-sided"

        @JvmField
        val CREATOR: Parcelable.Creator<PhysExercise> = object : Parcelable.Creator<PhysExercise> {
            override fun createFromParcel(parcel: Parcel): PhysExercise {
                val id = parcel.readLong()
                val hasKccExerciseId = parcel.readInt()
                val kccExerciseId =
                    if (hasKccExerciseId == 0) null else parcel.readLong()
                // writeToParcel writes these strings from non-null fields, so the assertions hold
                // for parcels it produced.
                val name = parcel.readString()!!
                val text = parcel.readString()!!
                val mediaFile = parcel.readString()!!
                val sideType = parcel.readString()!!
                val hintsNum = parcel.readInt()
                val hints: MutableList<Hint> = ArrayList(hintsNum)
                for (i in 0..<hintsNum) {
                    hints.add(parcel.readSerializable() as Hint)
                }
                // Any nonzero int reads as true, which matches the 1 written for true.
                val isBookmarked = parcel.readInt() != 0
                val isHolding = parcel.readInt() != 0
                return PhysExercise(
                    id,
                    kccExerciseId,
                    name,
                    text,
                    mediaFile,
                    sideType,
                    hints,
                    isBookmarked,
                    isHolding
                )
            }

            override fun newArray(size: Int): Array<PhysExercise?> {
                return Array(size) {null}
            }
        }
    }
}
