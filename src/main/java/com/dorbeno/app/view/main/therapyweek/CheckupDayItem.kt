package com.dorbeno.app.view.main.therapyweek

import android.os.Parcelable
import com.dorbeno.app.model.Checkup
import com.dorbeno.app.usecase.CheckupState
import com.dorbeno.app.utils.DiffItem
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckupDayItem(val checkup: Checkup, val state: CheckupState, val minutesLeft: Int, val isFirstCheckup: Boolean) :
    TherapyWeekItem(), Parcelable {
    /**
     * other must be a CheckupDayItem or the cast throws. Data-class equality compares all four
     * properties.
     */
    override fun isSameContent(other: DiffItem): Boolean =
        this == other as CheckupDayItem
}
