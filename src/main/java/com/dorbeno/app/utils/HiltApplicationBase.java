package com.dorbeno.app.utils;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class HiltApplicationBase extends Application implements ae.c_2 {
  /**
   * The supplier builds AppComponent with this application as its context module.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new dagger.hilt.android.internal.managers.ComponentSupplier() {
            @Override
            public Object get() {
              return
                  AppComponent.newBuilder()
                      .applicationContextModule(new zd.a_2(HiltApplicationBase.this))
              .build();
            }
          });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object f() {
    // Delegates to the single manager, so every caller shares the same component.
    return componentManager().f();
  }

  @Override
  public void onCreate() {
    // The application is injected before the rest of its startup runs.
    ((AppInjectable) f()).inject((App) ae.e_2.a(this));
    super.onCreate();
  }
}
