/*
 * Injects a CoachSelectionActivity's fields once, as soon as its context is available. The
 * constructor registers a listener that calls inject(). inject() gets this activity's component
 * and passes the activity to CoachSelectionActivityInjector.
 */
package com.dorbeno.app.view.main.coach.selection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CoachSelectionBaseActivity extends CustomActivity {
    private boolean injected12 = false;
    CoachSelectionBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new  OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject()  {
        if (!injected12) {
            // Raising the flag before injecting turns any repeat call into a no-op. The casts
            // require this object to be a CoachSelectionActivity implementing
            // GeneratedComponentManager, or a ClassCastException follows.
            injected12 = true;
            ((CoachSelectionActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCoachSelectionActivity(((CoachSelectionActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
