/*
 * Parcelable pair of a checkup and its expanded description, passed to the expanded checkup screen
 * as an intent extra and returned on back.
 */
package com.dorbeno.app.view.main.checkups

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.view.main.training.ExpandedInformation

data class CheckupExpandedData(
    val expandedInformation: ExpandedInformation,
    val checkup: Checkup
): Parcelable {
    /**
     * The write order must match createFromParcel: expanded information first, then the checkup,
     * since both are read back one after the other from the same parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        expandedInformation.writeToParcel(out, flags)
        checkup.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckupExpandedData> {
            override fun createFromParcel(parcel: Parcel): CheckupExpandedData {
                return CheckupExpandedData(
                    ExpandedInformation.CREATOR.createFromParcel(parcel),
                    Checkup.CREATOR.createFromParcel(parcel)
                )
            }

            // Needed by the Parcelable contract for creating arrays; every entry starts as null.
            override fun newArray(size: Int): Array<out CheckupExpandedData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
