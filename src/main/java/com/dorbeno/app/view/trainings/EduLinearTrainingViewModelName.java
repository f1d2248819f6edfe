/*
 * Returns one fixed, fully qualified class name for the matching key factory.
 */
package com.dorbeno.app.view.trainings;

public final class EduLinearTrainingViewModelName {
    public static String getViewModelClassName() {
        return "com.dorbeno.app.view.trainings.EduLinearTrainingViewModel";
    }
}
