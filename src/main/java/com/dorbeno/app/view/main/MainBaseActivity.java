/*
 * Injects a MainActivity's fields once, as soon as its context is available. The constructor
 * registers a listener that calls inject(). inject() fetches this activity's component and passes
 * the activity to MainActivityInjector.
 */
package com.dorbeno.app.view.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainBaseActivity extends CustomActivity {
    private boolean injected9 = false;
    MainBaseActivity() {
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
        if (!injected9) {
            // The flag is raised before injecting, so a repeat call returns at once. The casts
            // require this object to be a MainActivity implementing GeneratedComponentManager, or
            // a ClassCastException follows.
            injected9 = true;
            ((MainActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity(((MainActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
