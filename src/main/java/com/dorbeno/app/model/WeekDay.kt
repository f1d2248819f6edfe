package com.dorbeno.app.model

import android.content.Context
import com.dorbeno.app.utils.Utils
import java.util.Calendar

/**
 * A day of the training schedule. The keys sent to and read from the backend are the lowercase
 * names ("monday"), written by the lowercase enum adapter.
 */
enum class WeekDay(val calendarDay: Int) {
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY),
    SUNDAY(Calendar.SUNDAY);

    /**
     * "MONDAY" looks up generic__label__weekday_monday. The result is 0 when no such string exists.
     */
    fun getStringId(context: Context): Int =
        context.resources.getIdentifier("generic__label__weekday_${name.lowercase()}", "string", context.packageName)

    fun getShortStringId(context: Context): Int =
        context.resources.getIdentifier("generic__label__weekday_short_${name.lowercase()}", "string", context.packageName)

    companion object {
        /**
         * The first day of the week of the app locale, as a Calendar day constant.
         */
        val firstDayOfWeek: Int
            get() = Calendar.getInstance(Utils.getAppLocale()).firstDayOfWeek

        /**
         * All seven days, starting with the first day of the week of the app locale.
         */
        val allDaysSorted: List<WeekDay>
            get() {
                val first = values().indexOfFirst { it.calendarDay == firstDayOfWeek }
                return values().drop(first) + values().take(first)
            }
    }
}
