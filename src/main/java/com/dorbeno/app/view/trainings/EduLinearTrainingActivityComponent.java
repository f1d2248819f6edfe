/*
 * Declares the entry point that injects dependencies into an EduLinearTrainingActivity.
 */
package com.dorbeno.app.view.trainings;

public interface EduLinearTrainingActivityComponent {
    void inject(EduLinearTrainingActivity eduLinearTrainingActivity);
}
