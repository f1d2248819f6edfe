/*
 * Injects dependencies into the question activity once, as soon as the activity has a context. The
 * constructor registers a context listener whose only job is to call inject. inject then asks this
 * same object, viewed as a GeneratedComponentManager, for its generated component and passes
 * itself, cast to QuestionActivity, to that component.
 */
package com.dorbeno.app.view.questions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableQuestionActivity extends CustomActivity {
    private boolean injected;

    InjectableQuestionActivity() {
        this.injected = false;
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                InjectableQuestionActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag makes every call after the first do nothing, so one context callback plus any
        // direct call still injects exactly once.
        if (!this.injected) {
            this.injected = true;
            ((QuestionActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((QuestionActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
