/*
 * Carries a card offer and its screens between Android components as a Parcelable, handing each
 * part to that type's own parcel code. writeToParcel and createFromParcel must keep the same
 * order: card offer, screen count, then screens. Any change to one side has to be matched on the
 * other.
 */
package com.dorbeno.app.view.trainings.universalcard

import android.os.Parcel
import android.os.Parcelable
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.Screen

class UniversalCardComponentData(
    val cardOffer: CardOffer,
    val screens: List<Screen>
) : Parcelable {
    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        cardOffer.writeToParcel(out, flags)
        // Screens are written as a count followed by each screen's own parcel data
        out.writeInt(screens.size)
        for (screen in screens) {
            screen.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UniversalCardComponentData> {
        override fun createFromParcel(inp: Parcel): UniversalCardComponentData {
            val cardOffer = CardOffer.CREATOR.createFromParcel(inp)
            val size = inp.readInt()
            // Capacity is the count just read; an empty list was written as 0, so the loop reads
            // no screens.
            val screens = ArrayList<Screen>(size)
            for (i in 0 until size) {
                screens.add(Screen.CREATOR.createFromParcel(inp))
            }
            return UniversalCardComponentData(cardOffer, screens)
        }

        override fun newArray(size: Int): Array<UniversalCardComponentData?> {
            return arrayOfNulls(size)
        }
    }
}
