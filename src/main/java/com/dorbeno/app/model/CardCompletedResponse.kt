/*
 * Holds the response after a card completes. programWrapper builds a new ProgramWrapper on every
 * access from the programs, the recommended ids and the completed program id, which may be null.
 */
package com.dorbeno.app.model

import androidx.annotation.Keep

@Keep
class CardCompletedResponse(private val completedProgramId: Long? = null, // Possible null
                            private val programs: List<Program>,
                            private val recommendedProgramIds: List<Long>?,
                            val user: User) {

    val programWrapper: ProgramWrapper
        get() = ProgramWrapper(programs, recommendedProgramIds, completedProgramId)
}
