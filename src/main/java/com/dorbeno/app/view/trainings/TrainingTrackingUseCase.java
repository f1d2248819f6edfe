/*
 * Declares callbacks for a training session: start, progress, save, resume, completion, cancel and
 * skip. Phys events carry PhysTrainingData and audio events carry AudioTrainingData.
 */
package com.dorbeno.app.view.trainings;

public interface TrainingTrackingUseCase {
    void onSessionSaved(final long pauseTimeStamp, final String cardTrackingKey, final PhysTrainingData trackingData);

    void onPhysTrainingCompleted(final PhysTrainingData trackingData);

    void onTrainingCancelled();

    /**
     * The resume timestamp is a boxed Long, so callers may pass null, unlike the primitive long
     * parameters elsewhere.
     */
    void onPhysTrainingResumed(final Long resumedAtTimestamp, final PhysTrainingData trackingData);

    void onAudioTrainingCompleted(final AudioTrainingData trackingData);

    void onPhysTrainingProgress(final long progressMs, final PhysTrainingData trackingData);

    void onTrainingSkipped();

    void onPhysTrainingStarted(final long totalTimeSpent, final PhysTrainingData trackingData);

    void onAudioTrainingStarted(final AudioTrainingData trackingData);
}
