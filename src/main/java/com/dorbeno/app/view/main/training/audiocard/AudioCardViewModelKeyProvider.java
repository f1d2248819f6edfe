/*
 * Provides the AudioCardViewModel key string; get delegates to getKey, which passes the name
 * through a not-null check that throws if it is null.
 */
package com.dorbeno.app.view.main.training.audiocard;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class AudioCardViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(AudioCardViewModelKey.getViewModelClassName());
  }
}
