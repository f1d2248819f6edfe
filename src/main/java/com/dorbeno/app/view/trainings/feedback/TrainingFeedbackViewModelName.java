package com.dorbeno.app.view.trainings.feedback;

/**
 * Provides the class name of the training feedback <code>ViewModel</code>.
 */
public final class TrainingFeedbackViewModelName {

    /**
     * Returns a fixed string; moving or renaming the ViewModel class does not update it.
     */
    public static String viewModelName() {
        return "com.dorbeno.app.view.trainings.feedback.TrainingFeedbackViewModel";
    }
}
