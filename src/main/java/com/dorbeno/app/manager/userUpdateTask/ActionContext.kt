/*
 * Wraps the activity that task actions use to open screens and dialogs.
 */
package com.dorbeno.app.manager.userUpdateTask

import com.dorbeno.app.utils.CustomActivity

open class ActionContext(val activity: CustomActivity)
