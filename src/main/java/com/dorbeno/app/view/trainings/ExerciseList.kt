/*
 * Carries an array of PhysStepOffer through a Parcel: writeToParcel writes the count then each
 * offer, and the creator reads the count back and rebuilds that many offers in the same order.
 */
package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.PhysStepOffer

class ExerciseList(val exercises: Array<PhysStepOffer>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(exercises.size)
        exercises.forEach { it.writeToParcel(out, flags) }
    }

    private class ExerciseCreator : Parcelable.Creator<ExerciseList> {
        override fun createFromParcel(parcel: Parcel): ExerciseList {
            // The leading int sets the array size; each slot then reads one offer from the parcel
            // in turn.
            return ExerciseList(Array(parcel.readInt()) { PhysStepOffer.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<ExerciseList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExerciseList> = ExerciseCreator()
    }
}
