/*
 * Supplies, as a Dagger factory, the string key that names the motion coach library view model
 * class, checked to be non-null.
 */
package com.dorbeno.app.view.main.library;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MotionCoachLibraryViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(MotionCoachLibraryViewModelName.getClassName());
  }
}
