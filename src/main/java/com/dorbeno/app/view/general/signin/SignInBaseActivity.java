/*
 * Injects a SignInActivity's fields once, as soon as its context is available. The constructor
 * registers a listener that calls inject(). inject() asks this activity for its component and
 * passes itself to SignInActivityInjector.
 */
package com.dorbeno.app.view.general.signin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SignInBaseActivity extends CustomActivity {
    private boolean injected7 = false;
    SignInBaseActivity() {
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
        if (!injected7) {
            // The flag is raised before the injector runs, so any repeat call returns at once.
            // Both casts require this object to be a SignInActivity that implements
            // GeneratedComponentManager, or a ClassCastException follows.
            injected7 = true;
            ((SignInActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSignInActivity(((SignInActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
