/*
 * Base IntentService that injects its dependencies in onCreate before the platform's own setup
 * runs. getComponentManager creates the component manager lazily, and the manager supplies the
 * generated component. injectOnce casts that component to DeviceBenchmarkServiceInjector and uses
 * it to fill the fields of this object, viewed as a DeviceBenchmarkService.
 */
package com.dorbeno.kcc.utils;

import android.app.IntentService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltIntentService extends IntentService implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile, so a thread that reads this outside the lock sees either null or a fully constructed
   * manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards injectOnce. It is set before injecting, so a repeated call is skipped even if the first
   * injection threw.
   */
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can call it.
   */
  HiltIntentService(String name) {
    super(name);
  }

  public dagger.hilt.internal.GeneratedComponentManager<?> componentManager() {
    return getComponentManager();
  }

  // Lazily creates the component manager with double-checked locking
  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() { return new ServiceComponentManager(this); }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      // Both casts are checked at run time: the component must implement
      // DeviceBenchmarkServiceInjector and this object must be a DeviceBenchmarkService, or a
      // ClassCastException is thrown.
      DeviceBenchmarkServiceInjector service = (DeviceBenchmarkServiceInjector) generatedComponent();
      DeviceBenchmarkService _injectable = (DeviceBenchmarkService) UnsafeCasts.unsafeCast(this);
      service.injectMembers(_injectable);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are set before any later lifecycle code
    // uses them.
    injectOnce();
    super.onCreate();
  }
}
