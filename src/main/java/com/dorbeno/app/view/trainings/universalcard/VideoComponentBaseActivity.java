/*
 * Injects the video component activity's dependencies once the activity has a context. The
 * constructor adds a context listener that calls inject. Only the first inject call acts: it takes
 * this object's component as a GeneratedComponentManager, casts it to VideoComponentInjector and
 * passes this object, cast to VideoComponentActivity, to injectMembers.
 */
package com.dorbeno.app.view.trainings.universalcard;

import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;

/**
 * Base of {@link VideoComponentActivity} that injects it once its context is available.
 */
public abstract class VideoComponentBaseActivity extends CustomActivity {

    /**
     * Makes later inject calls, from the listener or any other caller, return without injecting
     * again.
     */
    private boolean injected = false;

    VideoComponentBaseActivity() {
        super();
        // Injection runs once the context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call during injection skips the
            // work.
            injected = true;
            // These casts throw ClassCastException unless the concrete activity implements
            // GeneratedComponentManager and its component implements VideoComponentInjector.
            com.dorbeno.app.view.trainings.universalcard.VideoComponentInjector injector = ((com.dorbeno.app.view.trainings.universalcard.VideoComponentInjector) ((dagger.hilt.internal.GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent());
            // Injects this activity
            injector.injectMembers(((com.dorbeno.app.view.trainings.universalcard.VideoComponentActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
