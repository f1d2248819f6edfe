/*
 * A step that offers one exercise with its duration, repetitions, sequence number, optional flag
 * and round, passed between components as a Parcelable. writeToParcel and CREATOR must keep the
 * same field order, including the nested exercise.
 */
package com.dorbeno.app.model

import android.os.Parcel
import android.os.Parcelable

class PhysStepOffer(
    val id: Long,
    val duration: Int,
    val numRepetitions: Int,
    val seq: Int,
    val isOptional: Boolean,
    val physExercise: PhysExercise,
    private val roundNumber: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A missing round number reads as 0.
     */
    val round: Int
        get() = roundNumber ?: 0

    /**
     * Two-sided exercises count both sides, so 5 repetitions give 10 for a two-sided exercise and
     * 5 for a one-sided one.
     */
    val totalRepetitions: Int
        get() = (if (physExercise.isTwoSided) 2 else 1) * numRepetitions

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(duration)
        dest.writeInt(numRepetitions)
        dest.writeInt(seq)
        dest.writeInt(if (isOptional) 1 else 0)
        // The exercise is written inline rather than as a separate parcelable, so createFromParcel
        // calls PhysExercise's CREATOR directly at this same position.
        physExercise.writeToParcel(dest, flags)
        if (roundNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(roundNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhysStepOffer> =
            object : Parcelable.Creator<PhysStepOffer> {
                override fun createFromParcel(parcel: Parcel): PhysStepOffer {
                    val id = parcel.readLong()
                    val duration = parcel.readInt()
                    val numRepetitions = parcel.readInt()
                    val seq = parcel.readInt()
                    val isOptional = parcel.readInt() != 0
                    val physExerciseOffer = PhysExercise.Companion.CREATOR.createFromParcel(parcel)
                    // The 0/1 flag decides whether a round int follows, and the two reads happen
                    // in order inside the condition.
                    val roundNumber =
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    return PhysStepOffer(
                        id,
                        duration,
                        numRepetitions,
                        seq,
                        isOptional,
                        physExerciseOffer,
                        roundNumber
                    )
                }

                override fun newArray(size: Int): Array<PhysStepOffer?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
