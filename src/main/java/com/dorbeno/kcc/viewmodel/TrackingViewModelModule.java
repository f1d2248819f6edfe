/*
 * Holds, in an uninstantiable class, the abstract binding of TrackingViewModel to ViewModel and a
 * helper giving its fully qualified class name.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class TrackingViewModelModule {
  private TrackingViewModelModule() {
  }

  public abstract static class Injector {
    private Injector() {
    }

    public abstract ViewModel bind(TrackingViewModel viewmodel);
  }

  public static final class ClassName {
    private ClassName() {
    }

    public static String getClassName() {
      return "com.dorbeno.kcc.viewmodel.TrackingViewModel";
    }
  }
}
