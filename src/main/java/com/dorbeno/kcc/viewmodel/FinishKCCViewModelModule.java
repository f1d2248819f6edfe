/*
 * Declares, inside a non-instantiable holder, the abstract FinishKCCViewModel-to-ViewModel binding
 * and a helper giving that class's fully qualified name.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FinishKCCViewModelModule {
  private FinishKCCViewModelModule() {
  }

  public abstract static class Injector {
    private Injector() {
    }

    public abstract ViewModel bind(FinishKCCViewModel viewmodel);
  }

  public static final class ClassName {
    private ClassName() {
    }

    public static String getClassName() {
      return "com.dorbeno.kcc.viewmodel.FinishKCCViewModel";
    }
  }
}
