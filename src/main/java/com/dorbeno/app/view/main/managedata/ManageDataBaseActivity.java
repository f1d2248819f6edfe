/*
 * Injects a ManageDataActivity's fields once, when its context first becomes available. The
 * constructor registers a listener that calls inject(). inject() takes this activity's component,
 * casts it to ManageDataActivityInjector and passes the activity in.
 */
package com.dorbeno.app.view.main.managedata;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ManageDataBaseActivity extends CustomActivity {
    private boolean injected13 = false;
    ManageDataBaseActivity() {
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
        if (!injected13) {
            // Because the flag is set first, later calls return at once. Both casts need the
            // runtime object to be a ManageDataActivity that implements GeneratedComponentManager,
            // otherwise a ClassCastException is thrown.
            injected13 = true;
            ((ManageDataActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectManageDataActivity(((ManageDataActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
