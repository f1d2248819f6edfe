package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Not instantiable; it only groups the binding and the map key.
 */
public final class WarmUpGameViewModelHiltModules {
  private WarmUpGameViewModelHiltModules() {
  }

  /** Binds the view model into the view model map. */
  public abstract static class WarmUpGameViewModelBuilder {
    private WarmUpGameViewModelBuilder() {
    }

    public abstract ViewModel bindViewModel(WarmUpGameViewModel viewModel);
  }

  /** Supplies the map key under which the view model is bound. */
  public static final class WarmUpGameViewModelKey {
    private WarmUpGameViewModelKey() {
    }

    /**
     * Equals WarmUpGameViewModel's fully qualified name, so renaming or moving that class needs
     * this string changed.
     */
    public static String getKeyName() {
      return "com.dorbeno.kcc.viewmodel.WarmUpGameViewModel";
    }
  }
}
