/*
 * Supplies, as a Dagger factory, the string key that names the guided today view model class,
 * checked to be non-null.
 */
package com.dorbeno.app.view.main.today;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class GuidedTodayViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(GuidedTodayViewModelName.getClassName());
  }
}
