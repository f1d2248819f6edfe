/*
 * Carries UserOfferParams as input data in a UserUpdateResult subtype.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.manager.userUpdateTask.UserOfferParams

class UserTaskRequest(
    val userTasksInputData: UserOfferParams
) : UserUpdateResult()
