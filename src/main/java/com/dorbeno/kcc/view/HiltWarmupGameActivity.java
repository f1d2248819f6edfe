/*
 * Base activity for WarmupGameActivity that injects its fields once the activity has a context.
 * The constructor registers the listener, and the listener calls inject. inject pulls the
 * component through getComponentManager, which builds one ActivityComponentManager under a lock on
 * first use. The component is cast to WarmupGameActivityInjector, and this activity is passed to
 * it as a WarmupGameActivity. The injected flag makes every call after the first do nothing.
 */
package com.dorbeno.kcc.view;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltWarmupGameActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock on the fast path, so it is volatile so that the published manager is
   * seen whole.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The constructor only arms the listener; no field is injected until a context is available.
   */
  HiltWarmupGameActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Flipped first so repeat listener callbacks skip injection.
      injected = true;
      WarmupGameActivityInjector injector = (WarmupGameActivityInjector) generatedComponent();
      WarmupGameActivity _activity = (WarmupGameActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(_activity);
    }
  }
}
