/*
 * Shows one carousel row in a RecyclerView list: a title above a horizontally scrolling list of
 * small tiles. The inner list is set up once in init and keeps one SmallTileAdapter for the
 * holder's whole life. bind then only swaps the current group and submits its tiles. A tile tap
 * goes straight to clickCallback. When the scroll listener reports that scrolling stopped, the
 * group bound at that moment and its visibleItems flag go to horizontalScrollCallback.
 */
package com.dorbeno.app.view.main.today.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.utils.EdgeSpacingDecoration
import com.dorbeno.app.view.main.today.ActivityBaseInjector
import com.dorbeno.app.view.main.today.CarouselScrollListener
import com.dorbeno.app.view.main.today.HorizontalCarouselTileViewGroup
import com.dorbeno.app.view.main.today.SmallTile
import com.dorbeno.app.view.main.today.SmallTileAdapter

class HorizontalCarouselTileGroupViewHolder(
  view: View,
  private val clickCallback: (SmallTile) -> Unit,
  private val horizontalScrollCallback: (HorizontalCarouselTileViewGroup, Boolean) -> Unit
) : RecyclerView.ViewHolder(view) {
  companion object {
    fun create(
      parent: ViewGroup,
      clickCallback: (SmallTile) -> Unit,
      horizontalScrollCallback: (HorizontalCarouselTileViewGroup, Boolean) -> Unit
    ): RecyclerView.ViewHolder {
      return HorizontalCarouselTileGroupViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.view_today_horizontal_carousel_tile_group, parent, false),
          clickCallback,
          horizontalScrollCallback
      )
    }
  }

  /**
   * Passes each tile tap from the adapter on to clickCallback, unchanged.
   */
  private val adapter = SmallTileAdapter(object : ActivityBaseInjector {
    override fun injectActivityBase(item: SmallTile) {
      clickCallback(item)
    }
  })
  /**
   * Stays null until the first bind, so a scroll stop before then reports nothing. It is replaced
   * on every bind because recycled holders show different groups.
   */
  private var tileGroup: HorizontalCarouselTileViewGroup? = null

  init {
    with(itemView.findViewById<RecyclerView>(ResourceIds.horizontalCarousel)) {
      // Inside with, a bare adapter is the RecyclerView's own property, so the holder's field
      // needs the qualified this.
      adapter = this@HorizontalCarouselTileGroupViewHolder.adapter
      val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
      // The listener gets the same LinearLayoutManager instance that is set on the list below, so
      // both work from one layout state.
      addOnScrollListener(object : CarouselScrollListener(layoutManager, this@HorizontalCarouselTileGroupViewHolder.adapter) {
        // Only visibleItems is passed on; swipedLeft and faded are ignored here.
        override fun onScrollStopped(visibleItems: Boolean, swipedLeft: Boolean, faded: Boolean) {
          tileGroup?.let { horizontalScrollCallback(it, visibleItems) }
        }
      })
      this.layoutManager = layoutManager
      // With no item animator, submitting a new tile list changes the rows without item
      // animations.
      itemAnimator = null
      addItemDecoration(
          EdgeSpacingDecoration(
              resources.getDimensionPixelSize(R.dimen.kaia_spacing_24),
              resources.getDimensionPixelSize(R.dimen.kaia_spacing_24),
              resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)
          )
      )
    }
  }

  fun bind(horizontalCarouselTileViewGroup: HorizontalCarouselTileViewGroup) {
    // Stored before the tiles are submitted, so any later scroll stop reports this group rather
    // than the one bound before.
    tileGroup = horizontalCarouselTileViewGroup
    itemView.findViewById<TextView>(ResourceIds.carouselTitle).text = horizontalCarouselTileViewGroup.title
    adapter.submitList(horizontalCarouselTileViewGroup.tiles)
  }
}
