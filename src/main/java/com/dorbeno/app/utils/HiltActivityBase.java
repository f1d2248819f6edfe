/*
 * Gives an AppCompat activity lazy access to its dependency component and injects the activity
 * once. The constructor registers a listener so that inject runs when the context becomes
 * available. inject gets the component through componentManagerInstance, which creates the manager
 * on first use under a lock, casts it to ActivityInjectable and passes this activity cast to
 * CustomActivity. The default view model factory is obtained through the library's activity
 * factory, wrapping the superclass factory.
 */
package com.dorbeno.app.utils;

import android.content.Context;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivityBase extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  private final Object componentManagerLock = new Object();

  /**
   * volatile so that the unlocked first read in componentManagerInstance sees a fully assigned
   * manager written by another thread.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Not volatile and not locked; it is read and written only in inject.
   */
  private boolean injected = false;

  /**
   * Package-private constructor, so only classes in this package can extend this class directly;
   * the listener is registered before any context exists.
   */
  HiltActivityBase() {
    super();
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        HiltActivityBase.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Lazily creates the component manager, using double-checked locking.
   */
  public final ActivityComponentManager componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; componentManagerInstance calls it inside the lock only while no manager is
   * stored yet.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects this activity only once, when its context first becomes available.
  protected void inject() {
    // The flag is set before the injection call, so if injection throws, a later call does not
    // retry it.
    if (!injected) {
      injected = true;
      ((ActivityInjectable) generatedComponent())
          .injectCustomActivity((CustomActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
