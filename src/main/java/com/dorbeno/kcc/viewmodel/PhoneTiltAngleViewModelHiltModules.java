/*
 * Holds a PhoneTiltAngleViewModel binding declaration typed to ViewModel, and its string key.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PhoneTiltAngleViewModelHiltModules {
  private PhoneTiltAngleViewModelHiltModules() {}

  public abstract static class PhoneTiltAngleBindsModule {
    private PhoneTiltAngleBindsModule() {}

    public abstract ViewModel bindViewModel(PhoneTiltAngleViewModel viewModel);
  }

  public static final class PhoneTiltAngleKeyModule {
    private PhoneTiltAngleKeyModule() {}

    public static String keyName() {
      // The literal is not tied to the class, so renaming or moving PhoneTiltAngleViewModel does
      // not update it.
      return "com.dorbeno.kcc.viewmodel.PhoneTiltAngleViewModel";
    }
  }
}
