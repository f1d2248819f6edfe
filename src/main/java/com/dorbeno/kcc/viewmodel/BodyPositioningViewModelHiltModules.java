/*
 * Holds a BodyPositioningViewModel binding declaration typed to ViewModel, and its string key.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class BodyPositioningViewModelHiltModules {
  private BodyPositioningViewModelHiltModules() {}

  public abstract static class BodyPositioningBindsModule {
    private BodyPositioningBindsModule() {}

    public abstract ViewModel bindViewModel(BodyPositioningViewModel viewModel);
  }

  public static final class BodyPositioningKeyModule {
    private BodyPositioningKeyModule() {}

    public static String keyName() {
      // This literal is not tied to the class, so renaming or moving BodyPositioningViewModel does
      // not update it.
      return "com.dorbeno.kcc.viewmodel.BodyPositioningViewModel";
    }
  }
}
