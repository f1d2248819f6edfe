/*
 * Base for task actions that open a screen or dialog through the context's activity in its
 * blocking form.
 */
package com.dorbeno.app.manager.userUpdateTask

import android.content.Intent
import com.dorbeno.app.view.dialogs.BaseDialog

abstract class TaskAction<AP : ActionContext>(params: AP) : UpdateTask<AP>(params) {
    fun startIntent(intent: Intent) {
        // Every task launched this way uses request code 1.
        api.activity.startBlockingActivity(intent, 1)
    }

    fun showDialog(dialog: BaseDialog) {
        api.activity.showBlockingDialog(dialog)
    }
}
