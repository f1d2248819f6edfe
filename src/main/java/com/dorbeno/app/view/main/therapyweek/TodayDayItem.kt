/*
 * Represents the current day in the therapy-week list and can be written to and restored from a
 * Parcel. Its diff check compares only index, timeLeft and type, so changes to the card offers or
 * the checkup data alone do not count as new content. writeToParcel and createFromParcel must keep
 * the same field order: the offer count and then the offers, index, timeLeft, the type name, a 0/1
 * marker with the expanded data, a 0/1 marker with the basic data, and finally totalTime.
 */
package com.dorbeno.app.view.main.therapyweek

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.utils.DiffItem
import com.dorbeno.app.view.main.checkups.BasicCheckupData
import com.dorbeno.app.view.main.checkups.CheckupExpandedData

class TodayDayItem(
        val cardOffers: List<CardOffer>,
        val index: Int,
        var timeLeft: Int,
        val type: Type,
        var checkupExpandedData: CheckupExpandedData?,
        val basicCheckupData: BasicCheckupData?,
        /**
         * Total Time does not change based on time left
         */
        val totalTime: Int) : TherapyWeekItem(), Parcelable {

    enum class Type {
        NOT_STARTED, IN_PROGRESS, COMPLETED
    }

    /**
     * The cast assumes the other item is also a TodayDayItem; any other DiffItem throws
     * ClassCastException.
     */
    override fun isSameContent(diffItem: DiffItem): Boolean {
        val item = diffItem as TodayDayItem
        return item.index == index && item.timeLeft == timeLeft && item.type == type
    }

    companion object CREATOR : Parcelable.Creator<TodayDayItem> {
        override fun createFromParcel(parcel: Parcel): TodayDayItem {
            // Example: two offers were written as the int 2, followed by each offer's own fields,
            // which are read back in turn through CardOffer.CREATOR.
            val cardOffersSize = parcel.readInt()
            val cardOffers = ArrayList<CardOffer>(cardOffersSize).apply {
                for (i in (0 until cardOffersSize)) {
                    add(CardOffer.CREATOR.createFromParcel(parcel))
                }
            }
            val index = parcel.readInt()
            val timeLeft = parcel.readInt()
            // The type is stored by name, so renaming a constant stops older parcels from
            // restoring; a null string throws at the !! operator.
            val type = Type.valueOf(parcel.readString()!!)
            // A nonzero marker means the object follows and is read through its CREATOR, matching
            // the raw writeToParcel call on the write side.
            val checkupExpandedData = if (parcel.readInt() != 0) {
                CheckupExpandedData.CREATOR.createFromParcel(parcel)
            } else null
            val basicCheckupData =
                    if (parcel.readInt() != 0) {
                        // Paired with writeParcelable on the write side, so it is read with
                        // readParcelable and a class loader rather than a CREATOR.
                        parcel.readParcelable<BasicCheckupData>(BasicCheckupData::class.java.classLoader)
                    }else null
            val totalTime = parcel.readInt()
            return TodayDayItem(cardOffers, index, timeLeft, type, checkupExpandedData,basicCheckupData, totalTime)
        }

        override fun newArray(size: Int): Array<TodayDayItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The incoming flags are not used; nested objects are written with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cardOffers.size)
        cardOffers.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(index)
        parcel.writeInt(timeLeft)
        parcel.writeString(type.name)
        val expandedData = checkupExpandedData
        if (expandedData != null) {
            parcel.writeInt(1)
            expandedData.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
      val basic = basicCheckupData
      if (basic != null) {
        parcel.writeInt(1)
        parcel.writeParcelable(basic, 0)
      }else {
        parcel.writeInt(0)
      }
      parcel.writeInt(totalTime)
    }
}
