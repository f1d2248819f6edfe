/*
 * Replaces the whole list of physical exercises or adds one, and returns a list of technique
 * exercises from getTags.
 */
package com.dorbeno.app.usecase.motioncoach;

import com.dorbeno.app.model.PhysExercise;

import exercise.TechniqueExercise;

import java.util.List;

public interface MotionCoachExerciseRepository {
    List<TechniqueExercise> getTags();
    void setExercises(List<PhysExercise> phExercises);
    void addExercise(PhysExercise ex);
}
