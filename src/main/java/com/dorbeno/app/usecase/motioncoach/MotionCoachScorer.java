/*
 * Computes an overall score with an override flag, or a score for one exercise.
 */
package com.dorbeno.app.usecase.motioncoach;

import com.dorbeno.app.model.PhysExercise;

public interface MotionCoachScorer {
    int computeScore(boolean override);
    int scoreExercise(PhysExercise exercise);
}
