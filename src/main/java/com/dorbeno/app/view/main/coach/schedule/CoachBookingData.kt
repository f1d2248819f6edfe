/*
 * Carries a chosen coach plus a booking date, time and optional phone between screens as a
 * Parcelable. writeToParcel writes the coach first and then the three strings, and
 * createFromParcel reads them back in that same order, so the two methods must always change
 * together.
 */
package com.dorbeno.app.view.main.coach.schedule

import android.os.Parcel
import android.os.Parcelable

import com.dorbeno.app.model.Coach

class CoachBookingData(val coach: Coach, val date: String, val time: String, val phone: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        coach.writeToParcel(out, flags)
        out.writeString(date)
        out.writeString(time)
        out.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<CoachBookingData> {
        override fun createFromParcel(parcel: Parcel): CoachBookingData =
            CoachBookingData(Coach.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<CoachBookingData?> {
            return arrayOfNulls(size)
        }
    }
}
