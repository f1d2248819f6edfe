/*
 * Injects a SplashActivity's fields once, when its context first becomes available. The
 * constructor registers a listener that calls inject(). inject() takes this activity's component,
 * casts it to SplashActivityInjector and passes the activity in.
 */
package com.dorbeno.app.view.general.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashBaseActivity extends CustomActivity {
    private boolean injected8 = false;
    SplashBaseActivity() {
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
        if (!injected8) {
            // Setting the flag first makes later calls no-ops. Both casts need the runtime object
            // to be a SplashActivity implementing GeneratedComponentManager, otherwise a
            // ClassCastException is thrown.
            injected8 = true;
            ((SplashActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSplashActivity(((SplashActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
