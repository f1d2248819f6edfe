/*
 * Loads programs through the repository and notifies the caller only when the load returns null.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.repository.ProgramRepository

class GetProgramsUseCaseImpl(private val programRepository: ProgramRepository) : GetProgramsUseCase {

    override fun loadPrograms(offlineCallback: () -> Unit) {
        // A non-null result triggers nothing here.
        programRepository.loadPrograms(true) { programs ->
            if (programs == null) {
                offlineCallback.invoke()
            }
        }
    }
}
