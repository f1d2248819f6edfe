/*
 * Groups a program list with optional recommended program ids and an optional completed program
 * id.
 */
package com.dorbeno.app.model

class ProgramWrapper(
    val programs: List<Program>,
    val programRecommendations: List<Long>? = null,
    val completedProgramId: Long? = null
) {

}
