package calendar

import com.dorbeno.app.utils.DiffItem

/**
 * A cell of the activity calendar: a weekday title or a day value.
 */
abstract class CalendarItem : DiffItem
