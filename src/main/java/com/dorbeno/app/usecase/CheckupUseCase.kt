package com.dorbeno.app.usecase

import com.dorbeno.app.model.Checkup
import java.util.Date

/**
 * Use case that allows processing checkups.
 */
interface CheckupUseCase {

    /**
     * Returns the selected [Checkup] from the given list.
     */
    fun getSelectedCheckup(it: List<Checkup>): Checkup?

    /**
     * Reload all checkups.
     * @return Loaded list of [Checkup].
     */
    suspend fun loadCheckups(): List<Checkup>?

    /**
     * Observe all loaded checkups.
     * @param onCheckupsLoaded Called when checkups are loaded and ready to use.
     */
    fun observeCheckups(onCheckupsLoaded: (List<Checkup>?) -> Unit)

    /**
     * Returns the latest [Checkup] from the given list.
     */
    fun getLatestCheckup(checkups: List<Checkup>): Checkup?

    /**
     * The checkup state of the week between the two dates: an open checkup due before the week is
     * ready and blocks it, one due in the week is active (ready once the goal is at reach), a
     * checkup completed in the week is ready and completed, else the checkup is skipped.
     */
    fun getCheckupStatus(checkups: List<Checkup>, startDate: Date, endDate: Date, isTherapyGoalAtReach: Boolean): CheckupType {
        val latest = getLatestCheckup(checkups)
        if (latest != null && !latest.due.after(endDate)) {
            return if (latest.due.before(startDate)) ReadyCheckupType(latest, CheckupState.READY)
            else ActiveCheckupType(latest, if (isTherapyGoalAtReach) CheckupState.READY else CheckupState.INFO)
        }
        val completed = checkups.firstOrNull { val at = it.completedAt; at != null && !at.before(startDate) && !at.after(endDate) }
        return if (completed != null) ReadyCheckupType(completed, CheckupState.COMPLETED) else SkippedCheckupType
    }
}
