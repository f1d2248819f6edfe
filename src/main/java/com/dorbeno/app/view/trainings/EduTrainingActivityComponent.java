/*
 * Declares the entry point that injects dependencies into an EduTrainingActivity.
 */
package com.dorbeno.app.view.trainings;

public interface EduTrainingActivityComponent {
    void inject(EduTrainingActivity eduTrainingActivity);
}
