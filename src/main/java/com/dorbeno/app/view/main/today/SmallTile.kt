/*
 * Immutable data for one small tile, with hand-written equality, hashing and text form over all
 * eight properties. It also holds the DiffUtil callback that the small tile adapter uses to
 * compare submitted lists.
 */
package com.dorbeno.app.view.main.today

import androidx.recyclerview.widget.DiffUtil
import com.dorbeno.app.model.LottieCacheData

class SmallTile constructor(
        val smallType: SmallType,
        val title: String,
        val description: String?,
        val icon: Int,
        val duration: String,
        val color: Int,
        val tileTracking: TileTracking,
        val lottieAsset: LottieCacheData?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmallTile) return false

        // The SmallType subclasses shown define no equals, so this compares them by reference: two
        // tiles built from separate CardOfferSmallType objects for the same offer are unequal.
        if (smallType != other.smallType) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (duration != other.duration) return false
        if (color != other.color) return false
        if (tileTracking != other.tileTracking) return false
        if (lottieAsset != other.lottieAsset) return false

        return true
    }

    override fun hashCode(): Int {
        // Null description or animation adds 0, and icon and color are added as raw Int values.
        var result = smallType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + icon
        result = 31 * result + duration.hashCode()
        result = 31 * result + color
        result = 31 * result + tileTracking.hashCode()
        result = 31 * result + (lottieAsset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SmallTile(smallType=$smallType, title=$title, description=$description, icon=$icon, duration=$duration," +
                " color=$color, tileTracking=$tileTracking, lottieAsset=$lottieAsset)"
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SmallTile> = object : DiffUtil.ItemCallback<SmallTile>() {
            // Item identity uses full equality, so any changed field makes DiffUtil see the old
            // tile removed and a new one inserted. areContentsTheSame is then only asked about
            // equal tiles and returns true.
            override fun areItemsTheSame(oldItem: SmallTile, newItem: SmallTile): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SmallTile, newItem: SmallTile): Boolean {
                return oldItem == newItem
            }
        }
    }
}
