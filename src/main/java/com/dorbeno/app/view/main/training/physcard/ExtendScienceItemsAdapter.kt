/*
 * Shows ScienceItem rows in a RecyclerView, with list updates diffed by
 * ScienceItemDiffCallbacks.callback. Each holder gets its click listener once, when it is created,
 * and bind fills its views whenever a row is bound. A click passes the row's item and current
 * adapter position to onClick, which does nothing by default.
 */
package com.dorbeno.app.view.main.training.physcard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorbeno.app.R
import com.dorbeno.app.model.ScienceItem

import imaging.ImageOptions

import kotlinx.android.synthetic.main.view_science_item.view.*

class ExtendScienceItemsAdapter(private val onClick: (ScienceItem, Int) -> Unit = { _, _ -> }) :
    ListAdapter<ScienceItem, ExtendScienceItemsAdapter.ViewHolder>(ScienceItemDiffCallbacks.callback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_science_item, parent, false))
        // The listener is attached once per holder and reads the position only at click time, so a
        // recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener { handleItemClick(holder) }
        return holder
    }

    private fun handleItemClick(viewHolder: ExtendScienceItemsAdapter.ViewHolder) {
        val position = viewHolder.adapterPosition
        // NO_POSITION appears while a holder is being removed or awaiting layout; returning early
        // keeps getItem from receiving an invalid index.
        if (position == RecyclerView.NO_POSITION) return
        onClick(getItem(position), position)
    }


    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        fun bind(item: ScienceItem) = with(itemView) {
            // The when is exhaustive over IconType, so adding a type requires a new branch here.
            val iconRes = when (item.icon) {
                ScienceItem.IconType.PLAY -> R.drawable.generic_play
                ScienceItem.IconType.SPEAKER -> R.drawable.generic_speaker
            }
            tvTitle.setText(item.titleRes)
            tvDuration.text = item.duration
            ivAction.setImageResource(iconRes)

            // The thumbnail is center-cropped and then rounded, using a corner radius in pixels
            // taken from kaia_spacing_16.
            Glide.with(context)
                .load(item.image)
                .transform(CenterCrop(),
                    RoundedCorners(ivThumb.resources.getDimensionPixelSize(R.dimen.kaia_spacing_16)))
                .apply(ImageOptions.centerCrop())
                .into(ivThumb)
        }


    }
}
