/*
 * Decides during a user update whether to show a doctor-visit dialog, then shows it. createResult
 * returns the VisitDoctorResult marker or defers to the base factory, and the task from createTask
 * opens VisitDoctorDialog only when it receives that marker.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.VisitDoctorDialog
import java.util.Date

class DoctorVisitUpdateTask<CP : UpdateContext, AP : ActionContext> : BaseUpdateTaskFactory<CP, AP>() {

    override fun createResult(params: CP): UpdateResult {
        val visitTime = Date(params.visitDoctorTime)
        // Date reads visitDoctorTime as epoch milliseconds. The marker is returned only when
        // Utils.isInPast reports false and the user's state has a non-null doctor-visit status.
        if (!Utils.isInPast(visitTime) && params.currentUser?.state?.doctorVisitStatus != null) {
            return VisitDoctorResult()
        }
        return super.createResult(params)
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return VisitDoctorDialogTask(params)
    }

    internal class VisitDoctorResult : UpdateResult()

    internal class VisitDoctorDialogTask<AP : ActionContext>(params: AP) : TaskAction<AP>(params) {

        override fun runTask(result: UpdateResult) {
            if (result is VisitDoctorResult) {
                showDialog(VisitDoctorDialog())
            }
        }

    }
}
