/*
 * Runs one-time member injection for the recommended first session activity. The constructor adds
 * a context-available listener that calls inject(). inject() casts the component obtained through
 * GeneratedComponentManager to RecommendedFirstSessionInjector and passes this activity to it,
 * cast to RecommendedFirstSessionActivity.
 */
package com.dorbeno.app.view.onboarding;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;

public abstract class RecommendedFirstSessionInjectActivity extends CustomActivity {
  /**
   * Set before the injector call, so a repeated or re-entrant inject() returns without injecting
   * again.
   */
  private boolean injected = false;

  RecommendedFirstSessionInjectActivity() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  // Injects the activity's members once, through the generated component.
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RecommendedFirstSessionInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(
          ((RecommendedFirstSessionActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
