/*
 * Injects SettingsActivity's fields once its context becomes available. It casts this activity to
 * a component manager, casts that component to SettingsActivityInjector, and passes the activity
 * to it.
 */
package com.dorbeno.app.view.main.progress;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dorbeno.app.utils.CustomActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltSettingsActivity extends CustomActivity {
  private boolean injected14 = false;

  HiltSettingsActivity() {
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

  @Override
  protected void inject() {
    // The casts require this object to implement GeneratedComponentManager, or a
    // ClassCastException is thrown; injected14 keeps later callbacks from injecting a second time.
    if (!injected14) {
    injected14 = true;
    ((SettingsActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSettingsActivity(((SettingsActivity) UnsafeCasts.unsafeCast(this)));}
  }
}
