/*
 * Injects a CheckupExpandedActivity's fields once, when its context first becomes available. The
 * constructor registers a listener that calls inject(), which overrides the method inherited
 * through ExpandedStateActivity. inject() fetches the component and passes this activity to
 * CheckupActivityInjector.
 */
package com.dorbeno.app.view.main.checkups;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.view.main.training.ExpandedStateActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class CheckupExpandedBaseActivity extends ExpandedStateActivity {
    private boolean injected11 = false;
    CheckupExpandedBaseActivity() {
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
        if (!injected11) {
            // With the flag set first, any later call does nothing. Both casts need the runtime
            // object to be a CheckupExpandedActivity that implements GeneratedComponentManager,
            // otherwise a ClassCastException is thrown.
            injected11 = true;
            ((CheckupActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCheckupExpandedActivity(((CheckupExpandedActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
