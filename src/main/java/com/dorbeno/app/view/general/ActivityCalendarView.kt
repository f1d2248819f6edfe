/*
 * Calendar widget that shows day cells in a seven-column grid through ActivityCalendarAdapter and,
 * in month mode, a month title with previous and next arrows. XML attributes choose week or month
 * mode and an optional fixed title before the layout is inflated; a fixed title leaves the arrows
 * without click handlers. Callers feed cells through setDayData, set the allowed range with
 * setDateRange, and call setMonthData to update the title and arrow visibility; arrow taps are
 * reported to activityCalendarListener.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.ActivityCalendarAdapter
import calendar.CalendarItem
import com.dorbeno.app.R
import com.dorbeno.app.utils.Utils
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter

class ActivityCalendarView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private var type: CalendarType = CalendarType.WEEK
    private var title: CharSequence? = null
    /**
     * Both range bounds start at today, so until setDateRange is called the current month shows
     * neither arrow.
     */
    private var startDate = LocalDate.now()
    private var endDate = LocalDate.now()
    private val inflater = LayoutInflater.from(context)
    private val adapter = ActivityCalendarAdapter(Utils.getAppLocale())

    init {
        // Attributes are read before inflation because the type and title decide how the inflated
        // views are set up.
        if (attrs != null) {
            readAttributes(attrs)
        }

        inflater.inflate(R.layout.view_activity_calendar, this)
        if (title != null) {
            val tvTitle = findViewById<TextView>(R.id.title)
            tvTitle.text = title
            tvTitle.visibility = View.VISIBLE
        } else {
            if (type == CalendarType.MONTH) {
                // The previous arrow reports onSecondAction and the next arrow onFirstAction; the
                // listener is read at tap time, so it can be assigned after construction.
                findViewById<ImageView>(R.id.previous_month).setOnClickListener {
                    activityCalendarListener?.onSecondAction()
                }

                findViewById<ImageView>(R.id.next_month).setOnClickListener {
                    activityCalendarListener?.onFirstAction()
                }

                setMonthData(YearMonth.now())
            }
        }

        findViewById<RecyclerView>(R.id.days).layoutManager =
            GridLayoutManager(context, 7, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.days).adapter = adapter
    }

    companion object {
        private const val monthTitlePattern = "MMMM yyyy"
    }

    fun setDayData(data: List<CalendarItem>) {
        adapter.updateItems(data)
    }

    /**
     * Only stores the bounds; arrow visibility changes on the next setMonthData call.
     */
    fun setDateRange(startCalendarDate: LocalDate, endCalendarDate: LocalDate) {
        startDate = startCalendarDate
        endDate = endCalendarDate
    }

    var activityCalendarListener: GeneralActions? = null

    private fun readAttributes(attrs: AttributeSet) {
        // Attributes are read by their index in the styleable
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.ActivityCalendarView, 0, 0)
        try {
            // Index 1 holds the type as an ordinal (0 WEEK, 1 MONTH), defaulting to WEEK; index 0
            // holds the optional title.
            type = CalendarType.values()[typedArray.getInt(
                1,
                CalendarType.WEEK.ordinal
            )]
            title = typedArray.getText(0)
        } finally {
            typedArray.recycle()
        }
    }

    fun setTitle(yearMonth: YearMonth) {
        // Throws IllegalArgumentException in week mode; month and year are formatted with the app
        // locale.
        require(type == CalendarType.MONTH) { "Title is shown only for month view" }
        findViewById<TextView>(R.id.title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title).text =
            yearMonth.format(DateTimeFormatter.ofPattern(monthTitlePattern, Utils.getAppLocale()))
    }

    /**
     * Does nothing in week mode.
     */
    fun setMonthData(month: YearMonth) {
        if (type != CalendarType.MONTH) {
            return
        }
        setTitle(month)
        updateNavigationButtons(month)
    }

    private fun updateNavigationButtons(month: YearMonth) {
        // Hide the navigation arrows at the bounds of the allowed date range
        if (type != CalendarType.MONTH) {
            return
        }
        // Showing startDate's own month hides the previous arrow and one month later shows it; the
        // next arrow shows only while the month is strictly before endDate's month.
        findViewById<ImageView>(R.id.previous_month).visibility =
            if (!month.isAfter(YearMonth.from(startDate))) INVISIBLE else VISIBLE

        findViewById<ImageView>(R.id.next_month).visibility =
            if (month.isBefore(YearMonth.from(endDate))) VISIBLE else INVISIBLE
    }

    /**
     * A clickable calendar takes every touch from its children, so the arrows and grid get none
     * and the gesture goes to the view's own click handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (isClickable) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    enum class CalendarType {
        WEEK, MONTH,
    }
}
