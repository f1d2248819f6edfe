package com.dorbeno.app.view.main.today;

import dagger.internal.Preconditions;

import providers.Factory;

public final class GuidedTodayViewModelKey implements Factory {
  /**
   * Built from GuidedTodayViewModelName's string, so editing that string changes this key.
   */
  public static String getKey() {
    return Preconditions.d(GuidedTodayViewModelName.getClassName());
  }
}
