/*
 * Declares the entry point that injects dependencies into a CompletedPhysTrainingActivity.
 */
package com.dorbeno.app.view.trainings;

public interface CompletedPhysTrainingActivityComponent {
    void inject(CompletedPhysTrainingActivity completedPhysTrainingActivity);
}
