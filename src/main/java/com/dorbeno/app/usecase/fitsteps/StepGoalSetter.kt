package com.dorbeno.app.usecase.fitsteps

import com.dorbeno.app.model.Metric
import com.dorbeno.app.utils.ManagerInjectable

interface StepGoalSetter {

    /**
     * When managerInjectable is left out it is null.
     */
    fun setStepTrackingGoal(
        goal: Int,
        metrics: List<Metric>,
        managerInjectable: ManagerInjectable? = null,
        callback: (Boolean) -> Unit
    )
}
