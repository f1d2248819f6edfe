/*
 * Keeps, in an uninstantiable holder, the abstract binding of VolumeCheckViewModel to ViewModel
 * and a helper returning that class's fully qualified name.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class VolumeCheckViewModelModule {
  private VolumeCheckViewModelModule() {
  }

  public abstract static class Injector {
    private Injector() {
    }

    public abstract ViewModel bind(VolumeCheckViewModel viewmodel);
  }

  public static final class ClassName {
    private ClassName() {
    }

    public static String getClassName() {
      return "com.dorbeno.kcc.viewmodel.VolumeCheckViewModel";
    }
  }
}
