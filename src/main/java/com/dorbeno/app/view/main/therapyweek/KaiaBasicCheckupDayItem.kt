package com.dorbeno.app.view.main.therapyweek

import android.os.Parcelable
import com.dorbeno.app.usecase.CheckupState
import com.dorbeno.app.utils.DiffItem
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KaiaBasicCheckupDayItem(val state: CheckupState, val minutesLeft: Int, val basicCheckupData: BasicCheckupData) :
    TherapyWeekItem(), Parcelable {
    /**
     * other must be a KaiaBasicCheckupDayItem or the cast throws. Data-class equality compares all
     * three properties.
     */
    override fun isSameContent(other: DiffItem) = this == other as KaiaBasicCheckupDayItem
}
