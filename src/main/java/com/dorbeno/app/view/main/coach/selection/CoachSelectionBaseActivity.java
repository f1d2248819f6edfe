package com.dorbeno.app.view.main.coach.selection;

import ae.c_2;
import ae.e_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;

/**
 * Injects CoachSelectionActivity members once, as soon as a Context is attached.
 */
public abstract class CoachSelectionBaseActivity extends CustomActivity {
    private boolean injected12 = false;
    /**
     * Package-private constructor, so only subclasses in this package can extend it.
     */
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
            // The flag is set before injecting, so a throwing injection is never retried.
            injected12 = true;
            ((CoachSelectionActivityInjector) ((c_2) e_2.a(this)).f()).injectCoachSelectionActivity(((CoachSelectionActivity) e_2.a(this)));
        }
    }
}
