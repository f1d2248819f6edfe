/*
 * Declares the operations of a physical training state machine: video loading and playback,
 * muting, the exercise timer and progress listeners, loading and completion views, the two buttons
 * and step offers. Three default methods fill in arguments. setRightButtonProgress(max, current)
 * passes animate as true, tryToLoadLoopVideo(step) passes progress 0, and showToast forwards its
 * message to setStateListener. DefaultImpls applies the same first two defaults for callers that
 * pass an int mask marking omitted arguments and a superCall object. It then calls the instance
 * method on the given object.
 */
package com.dorbeno.app.view.trainings.physTrainingStates;

import com.dorbeno.app.model.PhysStepOffer;
import com.dorbeno.app.view.trainings.EduScreenState;
import com.dorbeno.app.view.trainings.FinishData;
import com.dorbeno.app.view.trainings.ProgressData2;
import com.dorbeno.app.view.trainings.ToastMessage;
import com.dorbeno.app.view.trainings.UriPlaybackItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface PhysTrainingStateMachine {

    void setStateListener(ToastMessage listener);
    void release();
    void reset();

    void bindActivity(UriPlaybackItem activity);
    void attachActivity(UriPlaybackItem activity);

    void bindTrainingActivity(UriPlaybackItem activity);

    void setMuted(boolean muted);
    void setSoundEnabled(boolean enabled);

    boolean isPlaying();
    void pause();
    void resume();
    void setPaused(boolean paused);
    void stopVideo();
    void skipStep();
    void seekTo(long position);

    /**
     * The callback takes a Long and returns kotlin Unit, so a Java lambda passed here must return
     * Unit.INSTANCE.
     */
    void loadVideo(String uri, Function1<? super Long, Unit> onComplete);
    void startExercise();

    void setDuration(long milliseconds);
    void setProgressListener(Function1<? super Long, Unit> listener);
    void setTimerListener(EduScreenState listener);
    EduScreenState getTimerListener();
    void setStartTime(long timeMs);
    void setSessionListener(ProgressData2 listener);
    void updateProgress(long timeMs, int remainingStarsCount);
    void showMessage(long timeMs, String message);

    void setVideoCallback(FinishData callback);
    void finishExercise();
    void onComplete();

    void showIntroVideo();
    void showLoading();
    void hideLoading();
    void showCompletion();
    void setButtonsEnabled(boolean left, boolean right);
    void setRightButtonProgress(int max, int current, boolean animate);

    // An omitted animate is true, as in DefaultImpls below.
    default void setRightButtonProgress(int max, int current) {
        setRightButtonProgress(max, current, true);
    }

    void showStepOffer(PhysStepOffer step, int currentIteration,
                       int totalIterations, int consentElapsed, int consentTotal);

    void showOffer(PhysStepOffer step);
    void hideControls();

    void retryLoad();

    void tryToLoadLoopVideo(PhysStepOffer currentStep, long lastKnownProgress);

    // An omitted progress is 0, as in DefaultImpls below.
    default void tryToLoadLoopVideo(PhysStepOffer currentStep) {
        tryToLoadLoopVideo(currentStep, 0);
    }

    // A toast is shown through the state listener.
    default void showToast(ToastMessage message) {
        setStateListener(message);
    }

    // Helpers for Kotlin default arguments
    final class DefaultImpls {
        public static void setRightButtonProgress(PhysTrainingStateMachine self, int max, int current,
                                                   boolean animate, int mask, Object superCall) {
            // Any non-null superCall throws UnsupportedOperationException before the mask is read,
            // and the instance method is not called.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setRightButtonProgress");
            }
            // If the mask has the 4 bit set, animate becomes true. For example, mask 4 with
            // animate false calls setRightButtonProgress(max, current, true), while mask 0 keeps
            // false.
            if ((mask & 4) != 0) animate = true;
            self.setRightButtonProgress(max, current, animate);
        }

        public static void tryToLoadLoopVideo(PhysTrainingStateMachine self, PhysStepOffer currentStep,
                                               long lastKnownProgress, int mask, Object superCall) {
            if (superCall != null) {
                // As above, a non-null superCall throws before anything else runs.
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryToLoadLoopVideo");
            }
            // If the mask has the 2 bit set, the passed progress is replaced by 0. For example,
            // mask 2 with 5000 calls tryToLoadLoopVideo(step, 0), while mask 0 passes 5000
            // through.
            if ((mask & 2) != 0) lastKnownProgress = 0;
            self.tryToLoadLoopVideo(currentStep, lastKnownProgress);
        }
    }
}
