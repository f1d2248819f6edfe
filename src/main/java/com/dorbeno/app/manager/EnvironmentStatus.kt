/*
 * Reports availability as true only when the environment repository is in the EU region.
 */
package com.dorbeno.app.manager

import com.dorbeno.app.manager.repository.EnvironmentRepository

class EnvironmentStatus(private val environmentRepository: EnvironmentRepository) : Availability {
    override fun isAvailable(): Boolean = environmentRepository.isEuRegion
}
