package com.dorbeno.app.view.main.library;

import dagger.internal.Preconditions;

import providers.Factory;

public final class MotionCoachLibraryViewModelKey implements Factory {
  /**
   * Built from MotionCoachLibraryViewModelName's string, so both stay tied to that name.
   */
  public static String getKey() {
    return Preconditions.d(MotionCoachLibraryViewModelName.getClassName());
  }
}
