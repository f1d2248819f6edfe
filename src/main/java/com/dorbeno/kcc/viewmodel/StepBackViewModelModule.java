/*
 * Contains, in a non-instantiable class, the abstract binding of StepBackViewModel to ViewModel
 * and a helper returning its fully qualified class name.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class StepBackViewModelModule {
  private StepBackViewModelModule() {
  }

  public abstract static class Injector {
    private Injector() {
    }

    public abstract ViewModel bind(StepBackViewModel viewmodel);
  }

  public static final class ClassName {
    private ClassName() {
    }

    public static String getClassName() {
      return "com.dorbeno.kcc.viewmodel.StepBackViewModel";
    }
  }
}
