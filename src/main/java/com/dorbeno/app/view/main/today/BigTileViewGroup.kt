/*
 * Immutable data for one large tile in the today list, with hand-written equality, hashing and
 * text form covering all nine properties. The two DiffItem methods let a list differ treat any two
 * big tiles as the same slot and decide content changes through equals, so a change in any field,
 * including the card offer or the tracking data, counts as a content change.
 */
package com.dorbeno.app.view.main.today

import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.LottieCacheData
import com.dorbeno.app.utils.DiffItem

class BigTileViewGroup constructor(
        val title: String,
        val description: String?,
        val lottieAsset: LottieCacheData?,
        val icon: Int,
        override val color: Int,
        val hint: String,
        val cardOffer: CardOffer,
        val buttonText: String?,
        val tileTracking: TileTracking
) : TodayTileGroup(color) {

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is BigTileViewGroup && other == this
    }

    /**
     * Identity ignores every field, so a new big tile is matched to the old one whatever its
     * title, offer or colour.
     */
    override fun isTheSame(other: DiffItem): Boolean {
        return other is BigTileViewGroup
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BigTileViewGroup) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (lottieAsset != other.lottieAsset) return false
        if (icon != other.icon) return false
        if (color != other.color) return false
        if (hint != other.hint) return false
        if (cardOffer != other.cardOffer) return false
        if (buttonText != other.buttonText) return false
        if (tileTracking != other.tileTracking) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined in the same order as in equals with the 31 multiplier, and null
        // optional fields add 0. A new field must join both methods so equal tiles keep equal
        // hashes.
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (lottieAsset?.hashCode() ?: 0)
        result = 31 * result + icon
        result = 31 * result + color.hashCode()
        result = 31 * result + hint.hashCode()
        result = 31 * result + cardOffer.hashCode()
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + tileTracking.hashCode()
        return result
    }

    override fun toString(): String {
        return "BigTileViewGroup(title=$title, description=$description, lottieAsset=$lottieAsset, icon=$icon, color=$color, hint=$hint, cardOffer=$cardOffer, buttonText=$buttonText, tileTracking=$tileTracking)"
    }

}
