/*
 * Holds an application component manager whose supplier builds AppComponent with an
 * ApplicationContextModule for this application. onCreate casts the component to AppInjectable and
 * injects this object as App before calling super.onCreate(). componentManager and
 * generatedComponent both expose that one manager instance.
 */
package com.dorbeno.app.utils;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltApplicationBase extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Created once per application object; the supplier passes this application as the context
   * module.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new dagger.hilt.android.internal.managers.ComponentSupplier() {
            @Override
            public Object get() {
              return
                  AppComponent.newBuilder()
                      .applicationContextModule(new ApplicationContextModule(HiltApplicationBase.this))
              .build();
            }
          });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The application is injected before the rest of its startup runs.
    ((AppInjectable) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
    // Runs only after injection, so the App fields are already filled when the superclass startup
    // runs.
    super.onCreate();
  }
}
