/*
 * Supplies the string key for the warm-up loading view model from LoadWarmupViewModelKey; get,
 * provideKey and the lazily built shared instance all yield that one constant.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LoadWarmupViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static LoadWarmupViewModelKeyFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // Dagger's check throws on a null value, which this literal key never is.
    return Preconditions.checkNotNullFromProvides(LoadWarmupViewModelHiltModules.LoadWarmupViewModelKey.getKeyName());
  }

  private static final class InstanceHolder {
    private static final LoadWarmupViewModelKeyFactory INSTANCE = new LoadWarmupViewModelKeyFactory();

    static LoadWarmupViewModelKeyFactory getInstance() {
      return INSTANCE;
    }
  }
}
