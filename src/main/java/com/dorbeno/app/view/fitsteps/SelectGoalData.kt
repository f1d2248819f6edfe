/*
 * Carries the step metrics list between activities as a Parcelable, writing its length and then
 * each Metric in turn.
 */
package com.dorbeno.app.view.fitsteps

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.Metric

class SelectGoalData(val stepMetrics: List<Metric>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stepMetrics.size)
        for (metric in stepMetrics) {
            metric.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SelectGoalData> {
        override fun createFromParcel(parcel: Parcel): SelectGoalData {
            // Reads in the order writeToParcel wrote: the count first, then that many Metrics. An
            // empty list round-trips as a count of 0.
            val size = parcel.readInt()
            val list = ArrayList<Metric>(size)
            for (i in 0 until size) {
                list.add(Metric.CREATOR.createFromParcel(parcel))
            }
            return SelectGoalData(list)
        }

        override fun newArray(size: Int): Array<SelectGoalData?> {
            return arrayOfNulls(size)
        }
    }
}
