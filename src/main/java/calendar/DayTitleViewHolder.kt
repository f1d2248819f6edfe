/*
 * Renders one weekday header cell with the locale's short day name cut to two characters. Today is
 * drawn bold in a dark colour and other days in normal grey. create inflates the layout and passes
 * the adapter's locale, from which each holder builds its formatter once.
 */
package calendar

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import app.resources.ResourceIds
import java.time.format.DateTimeFormatter
import java.util.Locale

class DayTitleViewHolder(view: View, locale: Locale) : RecyclerView.ViewHolder(view) {
    /**
     * Pattern "E" gives the short text form of the day, so with an English locale Monday formats
     * as "Mon" and take(2) shows "Mo".
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("E").withLocale(locale)

    fun bind(dayTitleItem: DayTitleItem) {
        with (itemView) {
            // dayOfWeek must be non-null here, and the formatted name must be at least two
            // characters long to fill both places; a shorter one is shown whole.
            findViewById<TextView>(ResourceIds.dayTitleText).text = formatter.format(dayTitleItem.dayOfWeek).take(2)
            // Passing the view's current typeface keeps the font family and changes only the bold
            // or normal style.
            findViewById<TextView>(ResourceIds.dayTitleText).setTypeface(
                findViewById<TextView>(ResourceIds.dayTitleText).typeface,
                if (dayTitleItem.isToday) Typeface.BOLD else Typeface.NORMAL
            )
            // Colour and weight both follow isToday, so a today cell rebound as another day loses
            // both its bold style and its dark colour.
            findViewById<TextView>(ResourceIds.dayTitleText).setTextColor(
                ContextCompat.getColor(
                    context,
                    if (dayTitleItem.isToday) R.color.kaiaMidnight else R.color.kaiaGrey_35
                )
            )
        }
    }

    companion object {
        fun create(parent: ViewGroup, locale: Locale): DayTitleViewHolder {
            return DayTitleViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.view_day_title_activity_calendar_item, parent, false
                ),
                locale = locale
            )
        }
    }
}
