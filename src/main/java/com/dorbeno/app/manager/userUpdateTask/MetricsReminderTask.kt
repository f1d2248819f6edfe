/*
 * Asks once per day for metrics through MetricDialog, shown as a blocking dialog, when the user
 * has been active and has not tracked metrics today.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.MetricDialog

class MetricsReminderTask<CP, AP>: BaseUpdateTaskFactory<CP, AP>() where CP: UpdateContext, AP: ActionContext {
    override fun createResult(params: CP): UpdateResult {
        val currentUser = params.currentUser
        val lastMetricsTrackedAt = currentUser?.state?.lastMetricsTrackedAt

        val completedCardToday = Utils.isToday(params.currentUser?.state?.lastCardCompletedAt)

        // Takes activeDays, less one if a card was completed today, and uses 0 for null. For
        // example, activeDays 1 with a card done today gives 0, so no reminder; activeDays 2 gives
        // 1.
        val daysSinceLastUse: Int = (if (completedCardToday) params.currentUser?.state?.activeDays?.minus(
            1
        ) else params.currentUser?.state?.activeDays) ?: 0

        // Both must hold: per Utils.isToday, metrics were not tracked today, and the day count is
        // positive.
        if (!Utils.isToday(lastMetricsTrackedAt) && daysSinceLastUse > 0) {
            return MetricsRequiredResult()
        } else {
            return super.createResult(params)
        }
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                if (result is MetricsRequiredResult) {
                    showDialog(MetricDialog())
                }
            }
        }
    }

    class MetricsRequiredResult : UpdateResult()
}
