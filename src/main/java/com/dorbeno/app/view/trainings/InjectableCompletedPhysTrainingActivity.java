/*
 * Injects dependencies into the completed Phys training activity exactly once, as soon as a
 * context becomes available. The constructor registers a context listener that delegates to
 * inject. inject treats this object as a GeneratedComponentManager, takes its generated component,
 * and injects this object cast to CompletedPhysTrainingActivity.
 */
package com.dorbeno.app.view.trainings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableCompletedPhysTrainingActivity extends CustomActivity {
    private boolean injected;

    InjectableCompletedPhysTrainingActivity() {
        this.injected = false;
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                InjectableCompletedPhysTrainingActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The injected flag is set first, so any later call, from the listener or elsewhere,
        // returns without injecting again.
        if (!this.injected) {
            this.injected = true;
            ((CompletedPhysTrainingActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CompletedPhysTrainingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
