/*
 * Lists small tiles in a RecyclerView, diffing each submitted list with SmallTile.DIFF_CALLBACK
 * and handing one shared click listener to every view holder it creates.
 */
package com.dorbeno.app.view.main.today

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbeno.app.R

class SmallTileAdapter constructor(private val listener: ActivityBaseInjector)
    : androidx.recyclerview.widget.ListAdapter<SmallTile, SmallTileViewHolder>(SmallTile.DIFF_CALLBACK) {

    /**
     * Public wrapper over ListAdapter's protected getItem, so callers can read a tile by its
     * adapter position.
     */
    fun getSmallTile(i: Int): SmallTile = getItem(i)

    override fun onBindViewHolder(holder: SmallTileViewHolder, position: Int) {
        holder.bind(getSmallTile(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallTileViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.view_guided_small_tile_item, parent, false)
        return SmallTileViewHolder(view, listener)
    }
}
