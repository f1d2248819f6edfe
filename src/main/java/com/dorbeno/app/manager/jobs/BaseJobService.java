package com.dorbeno.app.manager.jobs;

import android.app.job.JobService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds its component lazily and injects itself once, from onCreate.
 */
public abstract class BaseJobService extends JobService implements GeneratedComponentManagerHolder {
  // Lazily created in componentManager.
  private volatile ServiceComponentManager componentManager;

  // Lock needed for double checked locking of componentManager.
  private final Object componentLock = new Object();

  // Set once this service has been injected.
  private boolean injected = false;

  BaseJobService() {}

  /**
   * Returns the component manager, creating it on first use.
   */
  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking lets later calls skip the lock, and volatile publishes the fully
    // built manager to other threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        // The check is repeated under the lock so racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager which is only supposed to be called once for this context. To
   * get the current component manager use {@link #componentManager}.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /**
   * Injects this service on the first call; later calls do nothing.
   */
  protected void injectIfNeeded() {
    // The flag is set before injecting, so a repeat call does nothing.
    if (!injected) {
      injected = true;
      ((ResourceDownloaderJobInjector) generatedComponent())
                  .injectService((ResourceDownloaderJobService) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The component must implement ResourceDownloaderJobInjector, or the cast in injectIfNeeded
   * throws ClassCastException.
   */
  @Override
  public final Object generatedComponent() {
      return componentManager().generatedComponent();
  }

  @Override public void onCreate() {
    // Inject before super.onCreate so the fields are set before base creation runs.
    injectIfNeeded();
    super.onCreate();
  }
}
