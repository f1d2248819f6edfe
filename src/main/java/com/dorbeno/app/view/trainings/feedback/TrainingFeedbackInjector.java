/*
 * Declares the single call that fills a TrainingFeedbackActivity's injected fields.
 */
package com.dorbeno.app.view.trainings.feedback;

public interface TrainingFeedbackInjector {

    void injectMembers(TrainingFeedbackActivity activity);
}
