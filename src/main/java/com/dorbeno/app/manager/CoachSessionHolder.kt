package com.dorbeno.app.manager

import com.dorbeno.app.model.DayOne

/**
 * Holds the session state of the first day in memory, for the life of the process.
 */
object CoachSessionHolder : SharedPreferencesRepository {

    private var dayOne: DayOne? = null

    private var dayOneWelcomeSeen = false

    private var milestoneId: Long? = null

    override fun getDayOne(): DayOne? = dayOne

    override fun setDayOne(dayOne: DayOne?) {
        this.dayOne = dayOne
    }

    override fun setDayOneWelcomeSeen(seen: Boolean) {
        dayOneWelcomeSeen = seen
    }

    override fun lastMilestoneId(): Long? = milestoneId

    override fun setMilestoneId(id: Long) {
        milestoneId = id
    }
}
