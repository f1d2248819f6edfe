/*
 * Adapts a DayOne model to phys training input: the step offers and the body group come from it,
 * rounds are fixed at one, and the object is parceled as the DayOne alone.
 */
package com.dorbeno.app.view.trainings

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.DayOne
import com.dorbeno.app.model.PhysStepOffer

class DayOnePhysTrainingData(
    private val dayOne: DayOne
) : PhysTrainingData() {

    override val maxRounds: Int
        get() = 1
    override val physStepOffers: List<PhysStepOffer>
        get() = dayOne.physStepOffers
    val userBodyGroup: String
        get() = dayOne.userBodyGroup

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only dayOne is written, since maxRounds is constant and the other values come from it;
        // the creator rebuilds the object from this single read.
        dayOne.writeToParcel(dest, 0)
    }

    class DayOnePhysCreator : Parcelable.Creator<DayOnePhysTrainingData> {

        override fun createFromParcel(source: Parcel) = DayOnePhysTrainingData(DayOne.CREATOR.createFromParcel(source))

        override fun newArray(size: Int) = arrayOfNulls<DayOnePhysTrainingData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayOnePhysTrainingData> = DayOnePhysCreator()
    }
}
