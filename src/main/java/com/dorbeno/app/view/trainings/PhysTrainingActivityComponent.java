/*
 * Declares the entry point that injects dependencies into a PhysTrainingActivity.
 */
package com.dorbeno.app.view.trainings;

public interface PhysTrainingActivityComponent {
    void inject(PhysTrainingActivity physTrainingActivity);
}
