package com.dorbeno.app.view.onboarding;

import dagger.internal.b_2;

import factory.Factory;

public final class RecommendedFirstSessionViewModelKeyProvider implements Factory {
  /**
   * Built from the class name string alone; no view model class is loaded here.
   */
  public static String viewModelKey() {
    return b_2.d(RecommendedFirstSessionViewModelClassName.viewModelClassName());
  }
}
