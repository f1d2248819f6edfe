/*
 * Loads programs from the program repository and, only when a non-null list comes back, clears the
 * today repository's cache before returning that list.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.repository.ProgramRepository
import com.dorbeno.app.manager.repository.TodayRepository
import com.dorbeno.app.model.Program

class GetProgramsUseCase(
    private val programRepository: ProgramRepository,
    private val todayRepository: TodayRepository
) {
    suspend fun loadPrograms(): List<Program>? {
        return programRepository.loadPrograms(true)?.also {
            todayRepository.clearCache()
        }
    }
}
