/*
 * PhysExercisesViewHolder is another name for OverviewExerciseViewHolder, not a separate class.
 */
package com.dorbeno.app.view.main.training.physcard

typealias PhysExercisesViewHolder = OverviewExerciseViewHolder
