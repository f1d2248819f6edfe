/*
 * Declares the entry point that injects dependencies into an AudioTrainingActivity.
 */
package com.dorbeno.app.view.trainings;

public interface AudioTrainingActivityComponent {
    void inject(AudioTrainingActivity audioTrainingActivity);
}
