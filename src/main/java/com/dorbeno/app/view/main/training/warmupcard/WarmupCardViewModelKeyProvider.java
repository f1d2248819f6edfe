/*
 * Exposes the warmup card view model class name as a String binding. get() and the static
 * viewModelKey() both return the same literal.
 */
package com.dorbeno.app.view.main.training.warmupcard;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class WarmupCardViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(WarmupCardViewModelClassName.viewModelClassName());
  }
}
