package com.dorbeno.app.usecase

import com.dorbeno.app.model.Checkup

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
}
