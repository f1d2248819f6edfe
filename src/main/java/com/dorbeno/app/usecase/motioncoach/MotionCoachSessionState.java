/*
 * Reports whether the session is ready and whether an exercise, given by id, is completed.
 */
package com.dorbeno.app.usecase.motioncoach;

public interface MotionCoachSessionState {
    boolean isReady();
    boolean isCompleted(Long exerciseId);
}
