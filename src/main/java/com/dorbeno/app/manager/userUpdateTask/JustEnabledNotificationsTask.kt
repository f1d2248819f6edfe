/*
 * Shows a prompt that leads to the system notification settings when hasDisabledNotifications is
 * set on params.user but not on params.currentUser. The action builds a PromptDialogFragment from
 * string resources and shows it as a blocking dialog. The primary button opens notification
 * settings through Utils, and both buttons dismiss the dialog.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.R
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.dialogs.PromptDialogFragment

class JustEnabledNotificationsTask<CP, AP> : BaseUpdateTaskFactory<CP, AP>() where CP : UpdateContext, AP : ActionContext {

    override fun createResult(params: CP): UpdateResult {
        if (params.user != null && params.user!!.profile.hasDisabledNotifications) {
            // If the current user, its profile or the flag is null, this counts as not disabled,
            // so the prompt can still appear.
            val disabledOnCurrentUser = params.currentUser?.profile?.hasDisabledNotifications == true
            // If isVisitDoctorEnabled is true, no prompt is shown at all.
            if (!disabledOnCurrentUser && !params.isVisitDoctorEnabled) {
                return NotificationsDisabledResult()
            }
        }
        return super.createResult(params)
    }

    override fun createTask(params: AP): TaskAction<AP> {
        return object : TaskAction<AP>(params) {
            override fun runTask(result: UpdateResult) {
                if (result is NotificationsDisabledResult) {
                    showDialog(PromptDialogFragment().apply {
                        setTitle(params.activity.getString(R.string.settings__notifications__title__notifications_locally_disabled))
                        setMessage(params.activity.getString(R.string.settings__notifications__label__notifications_locally_disabled))
                        // Cancel only dismisses the dialog; it uses the red highlight colour.
                        setSecondaryButton(params.activity.getString(R.string.generic__action__cancel),
                            R.color.kaiaRedHighlight
                        ) { _, _ -> dismiss() }
                        // Settings are opened first, then the dialog is dismissed.
                        setPrimaryButton(params.activity.getString(R.string.settings__notifications__action__notifications_locally_disabled)
                        ) { _, _ ->
                            Utils.openNotificationSettings(params.activity)
                            dismiss()
                        }
                    })
                }
            }
        }
    }

    class NotificationsDisabledResult() : UpdateResult()
}
