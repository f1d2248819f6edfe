/*
 * Gives callers one operation that empties the program repository's cache.
 */
package com.dorbeno.app.usecase.program

import com.dorbeno.app.manager.repository.ProgramRepository

class ProgramCacheUseCase(private val programRepository: ProgramRepository) {

    fun clear() {
        programRepository.clearCache()
    }

}
