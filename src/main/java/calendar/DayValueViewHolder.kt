/*
 * Renders one day cell from a DayValueItem as the day-of-month number plus an indicator tinted by
 * the item's state. EMPTY days get grey, normal text, and every other state gets dark, bold text.
 * create inflates the cell layout for the adapter.
 */
package calendar

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import app.resources.ResourceIds
import com.dorbeno.app.view.general.activitycalendar.DayValueItem

class DayValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(dayValueItem: DayValueItem) {
        with (itemView) {
            // dayOfMonth runs from 1 to 31 and is shown without padding, so the 7th appears as
            // "7".
            findViewById<TextView>(ResourceIds.dayValueText).text = dayValueItem.date.dayOfMonth.toString()
            findViewById<TextView>(ResourceIds.dayValueText).setTextColor(ContextCompat.getColor(context, when(dayValueItem.state) {
                DayValueItem.DayValueState.EMPTY -> R.color.kaiaGrey_35
                else -> R.color.kaiaMidnight
            }))
            // The style uses the same EMPTY test as the colour above, so the text weight and
            // colour always change together.
            findViewById<TextView>(ResourceIds.dayValueText).setTypeface(
                findViewById<TextView>(ResourceIds.dayValueText).typeface,
                if (dayValueItem.state == DayValueItem.DayValueState.EMPTY) Typeface.NORMAL else Typeface.BOLD
            )
            // Both completed states share green and today-in-progress uses a light grey. Any other
            // state, EMPTY included, falls to transparent, which clears a tint left over from a
            // recycled cell.
            findViewById<ImageView>(ResourceIds.dayValueIndicator).backgroundTintList = ContextCompat.getColorStateList(context, when(dayValueItem.state) {
                DayValueItem.DayValueState.TODAY_COMPLETED,
                DayValueItem.DayValueState.COMPLETED -> R.color.kaiaGreen
                DayValueItem.DayValueState.TODAY_IN_PROGRESS -> R.color.kaiaGrey_5
                else -> R.color.transparent
            })
        }
    }

    companion object {
        fun create(parent: ViewGroup): DayValueViewHolder {
            return DayValueViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_day_value_activity_calendar_item, parent, false
                )
            )
        }
    }
}
