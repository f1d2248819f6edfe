/*
 * Injects dependencies into the EduLinear training activity once, triggered when the activity
 * first has a context. The constructor registers a listener that calls inject. inject obtains the
 * generated component from this object, seen as a GeneratedComponentManager, and passes itself,
 * cast to EduLinearTrainingActivity.
 */
package com.dorbeno.app.view.trainings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableEduLinearTrainingActivity extends CustomActivity {
    private boolean injected;

    InjectableEduLinearTrainingActivity() {
        this.injected = false;
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                InjectableEduLinearTrainingActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag guards the component call, so only the first call injects and every later call
        // does nothing.
        if (!this.injected) {
            this.injected = true;
            ((EduLinearTrainingActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((EduLinearTrainingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
