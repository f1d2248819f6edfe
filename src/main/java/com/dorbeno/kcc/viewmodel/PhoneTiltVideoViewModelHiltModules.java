/*
 * Holds a PhoneTiltVideoViewModel binding declaration typed to ViewModel, and its string key.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PhoneTiltVideoViewModelHiltModules {
  private PhoneTiltVideoViewModelHiltModules() {}

  public abstract static class PhoneTiltVideoBindsModule {
    private PhoneTiltVideoBindsModule() {}

    public abstract ViewModel bindViewModel(PhoneTiltVideoViewModel viewModel);
  }

  public static final class PhoneTiltVideoKeyModule {
    private PhoneTiltVideoKeyModule() {}

    public static String keyName() {
      // The literal is not tied to the class, so renaming or moving PhoneTiltVideoViewModel does
      // not update it.
      return "com.dorbeno.kcc.viewmodel.PhoneTiltVideoViewModel";
    }
  }
}
