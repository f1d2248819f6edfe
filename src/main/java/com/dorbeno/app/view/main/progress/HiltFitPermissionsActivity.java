/*
 * Connects FitPermissionsActivity to Hilt. The constructor registers a context-available listener,
 * and that listener calls inject. inject casts the lazily built component to
 * FitPermissionsActivityInjector and passes this activity to it. The default view model factory is
 * also routed through the activity's component.
 */
package com.dorbeno.app.view.main.progress;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFitPermissionsActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  private final Object componentLock = new Object();

  /**
   * Volatile so that the unlocked first read in getActivityComponentManager sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Set on the first inject call, so any later context callbacks fill the fields no more than
   * once.
   */
  private boolean injected = false;

  HiltFitPermissionsActivity() {
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so view models pass through DefaultViewModelFactories.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each building one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per activity, under componentLock; a subclass can override it to supply
   * another manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FitPermissionsActivityInjector) this.generatedComponent()).injectFitPermissionsActivity((FitPermissionsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
