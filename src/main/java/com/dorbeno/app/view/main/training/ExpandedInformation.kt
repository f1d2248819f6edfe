/*
 * Holds the header data for an expanded card screen and writes it to a Parcel by hand.
 * writeToParcel and the creator must use the same field order and the same encoding for the
 * optional label.
 */
package com.dorbeno.app.view.main.training

import android.os.Parcel
import android.os.Parcelable

/**
 * If no image is given, it defaults to a Lottie asset with no cache data.
 */
data class ExpandedInformation(val title: String, val subtitle: String?, val backgroundColor: Int, val startButtonLabel: Int? = null, val imageAsset: ImageAsset = ImageAsset.LottieAsset(null)) :
    Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(title)
      writeString(subtitle)
      writeInt(backgroundColor)
      // Writes a presence flag before the optional label. For example, label 7 is written as 1
      // then 7, while null is written as 0 alone.
      writeInt(startButtonLabel?.let { 1 } ?: 0)
      startButtonLabel?.let { writeInt(it) }
      // writeParcelable records the concrete ImageAsset class, which is why reading it back needs
      // a class loader.
      writeParcelable(imageAsset, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExpandedInformation> = ExpandedInformationCreator()
  }

  private class ExpandedInformationCreator : Parcelable.Creator<ExpandedInformation> {
    override fun createFromParcel(parcel: Parcel): ExpandedInformation =
        ExpandedInformation(
            title = parcel.readString()!!,
            subtitle = parcel.readString(),
            backgroundColor = parcel.readInt(),
            startButtonLabel = if (parcel.readInt() == 0) null else parcel.readInt(),
            imageAsset = parcel.readParcelable<ImageAsset>(ExpandedInformation::class.java.classLoader)!!
        )

    override fun newArray(i: Int): Array<ExpandedInformation?> {
      return arrayOfNulls(i)
    }
  }
}
