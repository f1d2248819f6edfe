/*
 * Holds, in an uninstantiable class, an abstract binding that maps ExplanationVideoViewModel to
 * ViewModel and a helper returning that class's fully qualified name.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ExplanationVideoViewModelModule {
  private ExplanationVideoViewModelModule() {
  }

  public abstract static class Injector {
    private Injector() {
    }

    public abstract ViewModel bind(ExplanationVideoViewModel viewmodel);
  }

  public static final class ClassName {
    private ClassName() {
    }

    public static String getClassName() {
      return "com.dorbeno.kcc.viewmodel.ExplanationVideoViewModel";
    }
  }
}
