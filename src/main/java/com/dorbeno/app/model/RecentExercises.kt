/*
 * Wraps a list of PhysExercise items under recentExercises.
 */
package com.dorbeno.app.model

class RecentExercises(
    val recentExercises: List<PhysExercise>
)
