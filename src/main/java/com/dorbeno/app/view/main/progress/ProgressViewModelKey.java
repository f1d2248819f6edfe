/*
 * Supplies, as a Dagger factory, the string key that names the progress view model class, checked
 * to be non-null.
 */
package com.dorbeno.app.view.main.progress;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ProgressViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(ProgressViewModelName.getClassName());
  }
}
