/*
 * Holds a CameraPermissionViewModel binding declaration typed to ViewModel, and its string key.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CameraPermissionViewModelHiltModules {
  private CameraPermissionViewModelHiltModules() {}

  public abstract static class CameraPermissionBindsModule {
    private CameraPermissionBindsModule() {}

    public abstract ViewModel bindViewModel(CameraPermissionViewModel viewModel);
  }

  public static final class CameraPermissionKeyModule {
    private CameraPermissionKeyModule() {}

    public static String keyName() {
      // The literal is not tied to the class, so renaming or moving CameraPermissionViewModel does
      // not update it.
      return "com.dorbeno.kcc.viewmodel.CameraPermissionViewModel";
    }
  }
}
