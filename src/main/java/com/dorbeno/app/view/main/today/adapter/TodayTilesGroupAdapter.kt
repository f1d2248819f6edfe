/*
 * Shows tile groups in a RecyclerView, diffing them with ItemDiffCallback so updates reuse rows.
 * Each group class maps to a view type through its Java class hash code, onCreateViewHolder maps
 * that number back to the matching holder, and onBindViewHolder casts the item to the group type
 * its holder expects. Clicks and carousel toggles from holders are forwarded to the single
 * Listener.
 */
package com.dorbeno.app.view.main.today.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.utils.ItemDiffCallback
import com.dorbeno.app.view.main.today.BigTileViewGroup
import com.dorbeno.app.view.main.today.HorizontalCarouselTileViewGroup
import com.dorbeno.app.view.main.today.NoEnrollmentTileViewGroup
import com.dorbeno.app.view.main.today.SmallTile
import com.dorbeno.app.view.main.today.SuccessTileViewGroup
import com.dorbeno.app.view.main.today.TodayTileGroup

class TodayTilesGroupAdapter(val listener: Listener) :
    ListAdapter<TodayTileGroup, RecyclerView.ViewHolder>(
        ItemDiffCallback<TodayTileGroup>()
    ) {
    fun getItemAt(position: Int): TodayTileGroup = getItem(position)

    // The view type is the hash of the group's class
    override fun getItemViewType(position: Int): Int {
        // Exhaustive over the sealed group types, so a new subclass fails to compile here until it
        // gets a view type.
        return when (getItemAt(position)) {
            is SuccessTileViewGroup -> SuccessTileViewGroup::class.java
            is BigTileViewGroup -> BigTileViewGroup::class.java
            is HorizontalCarouselTileViewGroup -> HorizontalCarouselTileViewGroup::class.java
            is NoEnrollmentTileViewGroup -> NoEnrollmentTileViewGroup::class.java
        }.hashCode()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder type not listed here is left unbound; each cast relies on getItemViewType and
        // onCreateViewHolder pairing group and holder types.
        when (holder) {
            is BigTileViewHolder -> holder.bind(getItemAt(position) as BigTileViewGroup)
            is SuccessTileViewHolder -> holder.bind(getItemAt(position) as SuccessTileViewGroup)
            is HorizontalCarouselTileGroupViewHolder -> holder.bind(
                getItemAt(position)
                        as HorizontalCarouselTileViewGroup
            )
            is NoEnrollmentTileViewHolder -> holder.bind(
                getItemAt(position)
                        as NoEnrollmentTileViewGroup
            )
        }
    }

    /**
     * Hash codes are computed again on each call and compared with the value from getItemViewType;
     * an unknown type throws instead of returning a holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            BigTileViewGroup::class.java.hashCode() ->
                BigTileViewHolder.create(parent) { listener.onBigTileClicked(it) }
            SuccessTileViewGroup::class.java.hashCode() ->
                SuccessTileViewHolder.create(parent)
            // The carousel holder gets two callbacks, one for tile clicks and one for group
            // toggles, the latter passing its boolean straight to the listener.
            HorizontalCarouselTileViewGroup::class.java.hashCode() ->
                HorizontalCarouselTileGroupViewHolder.create(
                    parent,
                    { listener.onTileClicked(it) },
                    { tileGroup, isToggled ->
                        listener.onTilesGroupToggled(
                            tileGroup,
                            isToggled
                        )
                    }
                )
            NoEnrollmentTileViewGroup::class.java.hashCode() ->
                NoEnrollmentTileViewHolder.create(parent) {
                    listener.onNoEnrollmentClicked()
                }
            else -> throw UnsupportedOperationException(
                "You cannot use that class with another view types"
            )
        }

    /**
     * Receives every user action the holders report; the adapter itself keeps no state about them.
     */
    interface Listener {
        fun onTileClicked(tile: SmallTile)

        fun onTilesGroupToggled(
            tileGroup: HorizontalCarouselTileViewGroup,
            isOffsetAtStart: Boolean
        )

        fun onNoEnrollmentClicked()

        fun onBigTileClicked(tileGroup: BigTileViewGroup)
    }
}
