package com.dorbeno.app.view.main.progress;

import dagger.internal.Preconditions;

import providers.Factory;

public final class ProgressViewModelKey implements Factory {
  /**
   * Built from ProgressViewModelName's string, so editing that string changes this key.
   */
  public static String getKey() {
    return Preconditions.d(ProgressViewModelName.getClassName());
  }
}
