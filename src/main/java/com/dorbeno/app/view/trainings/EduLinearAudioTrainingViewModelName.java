package com.dorbeno.app.view.trainings;

/**
 * Returns one fixed, fully qualified class name, which the matching key factory hands out.
 */
public final class EduLinearAudioTrainingViewModelName {
    public static String getViewModelClassName() {
        return "com.dorbeno.app.view.trainings.EduLinearAudioTrainingViewModel";
    }
}
