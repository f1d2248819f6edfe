package com.dorbeno.app.manager

import com.dorbeno.app.model.DayOne

/**
 * Kept between the screens of the first day and the therapy week: the loaded day one, whether its
 * welcome was seen, and the last checkup milestone that was reported.
 */
interface SharedPreferencesRepository {
    fun getDayOne(): DayOne?

    fun setDayOne(dayOne: DayOne?)

    fun setDayOneWelcomeSeen(seen: Boolean)

    fun lastMilestoneId(): Long?

    fun setMilestoneId(id: Long)
}
