/*
 * Exposes that class name as a String binding. get() delegates to viewModelKey(), whose null check
 * always passes for this literal.
 */
package com.dorbeno.app.view.onboarding;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class RecommendedFirstSessionViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(RecommendedFirstSessionViewModelClassName.viewModelClassName());
  }
}
