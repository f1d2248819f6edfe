/*
 * Keeps, in an uninstantiable holder, the abstract binding of IntroductionViewModel as a ViewModel
 * plus a helper yielding that class's fully qualified name.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class IntroductionViewModelModule {
  private IntroductionViewModelModule() {
  }

  public abstract static class Injector {
    private Injector() {
    }

    public abstract ViewModel bind(IntroductionViewModel viewmodel);
  }

  public static final class ClassName {
    private ClassName() {
    }

    public static String getClassName() {
      return "com.dorbeno.kcc.viewmodel.IntroductionViewModel";
    }
  }
}
