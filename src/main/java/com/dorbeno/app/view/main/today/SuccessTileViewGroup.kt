/*
 * Immutable data for a success tile in the today list, with hand-written equality, hashing and
 * text form over its four properties. Like the big tile, it answers the DiffItem checks: any two
 * success tiles share a slot, and their content differs whenever equals does.
 */
package com.dorbeno.app.view.main.today

import com.dorbeno.app.model.LottieCacheData
import com.dorbeno.app.utils.DiffItem

class SuccessTileViewGroup constructor(
        val title: String,
        val description: String?,
        val lottieAsset: LottieCacheData?,
        override val color: Int
) : TodayTileGroup(color) {

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is SuccessTileViewGroup && other == this
    }

    /**
     * Identity ignores every field, so any new success tile matches the old one.
     */
    override fun isTheSame(other: DiffItem): Boolean {
        return other is SuccessTileViewGroup
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessTileViewGroup) return false

        if (title != other.title) return false
        if (description != other.description) return false
        if (lottieAsset != other.lottieAsset) return false
        if (color != other.color) return false

        return true
    }

    /**
     * A null description or animation adds 0, and the Int color hashes to itself.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (lottieAsset?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessTileViewGroup(title=$title, description=$description, lottieAsset=$lottieAsset, color=$color)"
    }

}
