package com.dorbeno.app.view.main;

import ae.c_2;
import ae.e_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;

/**
 * Injects MainActivity members once, as soon as a Context is attached.
 */
public abstract class MainBaseActivity extends CustomActivity {
    private boolean injected9 = false;
    /**
     * Package-private constructor, so only subclasses in this package can extend it.
     */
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
            // The flag is set before injecting, so a throwing injection is never retried.
            injected9 = true;
            ((MainActivityInjector) ((c_2) e_2.a(this)).f()).injectMainActivity(((MainActivity) e_2.a(this)));
        }
    }
}
