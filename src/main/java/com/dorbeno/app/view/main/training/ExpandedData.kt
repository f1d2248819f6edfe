/*
 * Packs an ExpandedInformation and a CardOffer together so both can travel through one Parcel, for
 * example inside an Intent.
 */
package com.dorbeno.app.view.main.training

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.CardOffer

data class ExpandedData(val expandedInformation: ExpandedInformation, val cardOffer: CardOffer) : Parcelable {
  override fun describeContents(): Int = 0
  /**
   * Neither part gets a type tag or null marker, so createFromParcel must read them back in this
   * exact order: information first, then offer.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    expandedInformation.writeToParcel(parcel, flags)
    cardOffer.writeToParcel(parcel, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExpandedData> = ExpandedDataCreator()
  }

  private class ExpandedDataCreator : Parcelable.Creator<ExpandedData> {
    override fun createFromParcel(parcel: Parcel): ExpandedData =
        ExpandedData(ExpandedInformation.CREATOR.createFromParcel(parcel), CardOffer.CREATOR.createFromParcel(parcel))

    override fun newArray(i: Int): Array<ExpandedData?> {
      return arrayOfNulls(i)
    }
  }
}
