/*
 * Supplies, as a Dagger factory, the string key that names the settings view model class, checked
 * to be non-null.
 */
package com.dorbeno.app.view.main.progress;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class SettingsViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(SettingsViewModelName.getClassName());
  }
}
