/*
 * setItems replaces the whole list and redraws every row. getItemViewType sends ErrorItem rows to
 * the retry holder and all other rows to MiniCardViewHolder. Its bind fills four text views and
 * routes clicks to the listener given to the adapter. The same listener is also handed to the
 * retry holder.
 */
package com.dorbeno.app.ui.minicard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.minicard.MiniCardRetryViewHolder
import app.ui.minicard.TodayContent
import com.dorbeno.app.R

/**
 * The rows of the linear Today list: one mini card per card offer or checkup, or the retry card
 * alone when the list could not be loaded.
 */
class TodayAdapter(private val listener: OnTodayTileClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnTodayTileClickListener {
        fun onCardOfferSelected(item: TodayContent.CardOfferItem)

        fun onCheckupSelected(item: TodayContent.CheckupItem)

        fun onRefresh()
    }

    private var items: List<TodayContent> = emptyList()

    fun setItems(items: List<TodayContent>) {
        this.items = items
        // The list is stored as passed. notifyDataSetChanged then rebinds every visible row,
        // without working out which items changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only ErrorItem gets TYPE_RETRY; card offers and checkups both use the mini card layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is TodayContent.ErrorItem) TYPE_RETRY else TYPE_CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_RETRY) {
            MiniCardRetryViewHolder.create(parent, listener)
        } else {
            MiniCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_today_mini_card_item, parent, false)
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Only card holders are bound here; a retry holder gets no binding per position.
        if (holder is MiniCardViewHolder) holder.bind(item)
    }

    private inner class MiniCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val number = view.findViewById<TextView>(R.id.mini_card_number)
        private val title = view.findViewById<TextView>(R.id.mini_card_title)
        private val subtitle = view.findViewById<TextView>(R.id.mini_card_subtitle)
        private val time = view.findViewById<TextView>(R.id.mini_card_time)

        fun bind(item: TodayContent) {
            when (item) {
                is TodayContent.CardOfferItem -> {
                    // A null number leaves the text view empty, because ?. skips toString and null
                    // is assigned.
                    number.text = item.number?.toString()
                    title.text = item.title
                    subtitle.text = item.subtitle
                    time.text = item.time
                    itemView.setBackgroundColor(item.backgroundColor)
                    itemView.setOnClickListener { listener.onCardOfferSelected(item) }
                }
                is TodayContent.CheckupItem -> {
                    number.text = item.number.toString()
                    title.setText(R.string.therapy_week__label__checkup)
                    // Checkup rows clear the subtitle and background. Otherwise a recycled
                    // card-offer row would still show them.
                    subtitle.text = null
                    time.text = item.timeLabel
                    itemView.background = null
                    itemView.setOnClickListener { listener.onCheckupSelected(item) }
                }
                is TodayContent.ErrorItem -> Unit
            }
        }
    }

    companion object {
        /**
         * View type ids; RecyclerView only needs the two values to differ.
         */
        private const val TYPE_CARD = 0
        private const val TYPE_RETRY = 1
    }
}
