/*
 * Each row of the list is drawn in the same layout by one holder class. setItems hands the list to
 * ListAdapter, which diffs it through ItemDiffCallback using each item's isTheSame and
 * isContentTheSame. Bind first resets the holder's click listeners and visibilities, then fills
 * the title, subtitle and optional button according to the item's class. Taps and button presses
 * go only to the Listener given at construction; the adapter keeps no state besides the submitted
 * list.
 */
package com.dorbeno.app.view.main.therapyweek

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.usecase.CheckupState
import com.dorbeno.app.utils.ItemDiffCallback

/**
 * The rows of the therapy week. Days, checkups and the basics checkup open on a tap; the divider
 * and the footer carry the schedule button; the empty row offers a reload.
 */
class TherapyWeekAdapter(private val listener: Listener) :
    ListAdapter<TherapyWeekItem, TherapyWeekAdapter.ItemViewHolder>(ItemDiffCallback<TherapyWeekItem>()) {

    /**
     * Callbacks are tied to rows as follows: the three click methods come from taps on day,
     * checkup and basics rows. onWeekViewed comes from the divider's button, onWeekClosed from the
     * footer's button, and onReload from the empty row's retry button.
     */
    interface Listener {
        fun onTodayClick(todayDayItem: TodayDayItem)

        fun onCheckupClick(item: CheckupDayItem)

        fun onKaiaBasicsClick(kaiaBasicCheckupDayItem: KaiaBasicCheckupDayItem)

        fun onWeekViewed()

        fun onWeekClosed()

        fun onReload()
    }

    /**
     * ListAdapter ignores a second submit of the very same list object, so a changed week must
     * arrive as a new list.
     */
    fun setItems(items: List<TherapyWeekItem>) {
        submitList(items)
    }

    /**
     * getItemViewType is not overridden, so all rows share one view type and any holder can be
     * reused for any item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_therapy_week_item, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.week_item_title)
        private val subtitle = view.findViewById<TextView>(R.id.week_item_subtitle)
        private val action = view.findViewById<Button>(R.id.week_item_action)

        /**
         * Holders are reused across item classes, so every listener and visibility is reset before
         * the item's own values are set.
         */
        fun bind(item: TherapyWeekItem) {
            val context = itemView.context
            // Without this, a holder that showed today and is reused for a past day would still
            // call onTodayClick.
            itemView.setOnClickListener(null)
            action.setOnClickListener(null)
            action.visibility = View.GONE
            subtitle.visibility = View.VISIBLE
            when (item) {
                is PastDayItem -> {
                    // position is 1-based, so position 2 fills the day label with 2.
                    title.text = context.getString(R.string.therapy_week__label__day_n, item.position)
                    subtitle.setText(R.string.therapy_week__label__day_done)
                }
                is TodayDayItem -> {
                    title.text = context.getString(R.string.therapy_week__label__day_n, item.index)
                    subtitle.text = when (item.type) {
                        TodayDayItem.Type.COMPLETED -> context.getString(R.string.therapy_week__label__day_done)
                        // For example, timeLeft 12 gives the in-progress text, " · ", and the
                        // minutes-left text filled with 12.
                        TodayDayItem.Type.IN_PROGRESS -> context.getString(R.string.therapy_week__label__day_in_progress) +
                                " · " + context.getString(R.string.generic__label__n_min_left, item.timeLeft)
                        TodayDayItem.Type.NOT_STARTED -> context.getString(R.string.therapy_week__label__day_not_started) +
                                " · " + context.getString(R.string.generic__label__n_min_left, item.timeLeft)
                    }
                    // Only today, checkup and basics rows react to a tap on the whole row.
                    itemView.setOnClickListener { listener.onTodayClick(item) }
                }
                is PlaceholderDayItem -> {
                    title.text = context.getString(R.string.therapy_week__label__day_n, item.position)
                    subtitle.setText(R.string.therapy_week__label__day_upcoming)
                }
                is CheckupDayItem -> {
                    title.setText(R.string.therapy_week__label__checkup)
                    subtitle.text = checkupStateText(item.state, item.minutesLeft)
                    itemView.setOnClickListener { listener.onCheckupClick(item) }
                }
                is KaiaBasicCheckupDayItem -> {
                    title.setText(R.string.today__label__kaia_basics_title)
                    subtitle.text = checkupStateText(item.state, item.minutesLeft)
                    itemView.setOnClickListener { listener.onKaiaBasicsClick(item) }
                }
                // The objects match by equality. The title is cleared because a reused holder
                // would otherwise keep an earlier day's title.
                DividerItem -> {
                    title.text = null
                    subtitle.visibility = View.GONE
                    showAction(R.string.settings__label__training_schedule) { listener.onWeekViewed() }
                }
                WeekFooterItem -> {
                    title.setText(R.string.therapy_week__label__week_done)
                    subtitle.visibility = View.GONE
                    showAction(R.string.settings__label__training_schedule) { listener.onWeekClosed() }
                }
                EmptyWeekItem -> {
                    title.setText(R.string.therapy_week__label__no_data)
                    subtitle.visibility = View.GONE
                    showAction(R.string.generic__action__retry) { listener.onReload() }
                }
            }
        }

        /**
         * Checkup and basics rows share this text. READY shows only the minutes left, for example
         * minutesLeft 5 fills that text with 5. INFO reuses the upcoming-day label.
         */
        private fun checkupStateText(state: CheckupState, minutesLeft: Int): String {
            val context = itemView.context
            return when (state) {
                CheckupState.COMPLETED -> context.getString(R.string.therapy_week__label__day_done)
                CheckupState.READY -> context.getString(R.string.generic__label__n_min_left, minutesLeft)
                CheckupState.INFO -> context.getString(R.string.therapy_week__label__day_upcoming)
            }
        }

        /**
         * This is the only place that shows the button. Bind hides it first, so rows that never
         * call this have no button.
         */
        private fun showAction(label: Int, onClick: () -> Unit) {
            action.visibility = View.VISIBLE
            action.setText(label)
            action.setOnClickListener { onClick() }
        }
    }
}
