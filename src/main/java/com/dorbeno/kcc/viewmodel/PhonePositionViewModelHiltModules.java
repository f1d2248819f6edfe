/*
 * Holds a PhonePositionViewModel binding declaration typed to ViewModel, and its string key.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PhonePositionViewModelHiltModules {
  private PhonePositionViewModelHiltModules() {}

  public abstract static class PhonePositionBindsModule {
    private PhonePositionBindsModule() {}

    public abstract ViewModel bindViewModel(PhonePositionViewModel viewModel);
  }

  public static final class PhonePositionKeyModule {
    private PhonePositionKeyModule() {}

    public static String keyName() {
      // The literal is not tied to the class, so renaming or moving PhonePositionViewModel does
      // not update it.
      return "com.dorbeno.kcc.viewmodel.PhonePositionViewModel";
    }
  }
}
