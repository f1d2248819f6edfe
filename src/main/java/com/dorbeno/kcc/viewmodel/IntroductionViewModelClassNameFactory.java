/*
 * Returns the IntroductionViewModel class-name constant through a javax.inject.Provider; create()
 * hands out one shared, stateless instance.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class IntroductionViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static IntroductionViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    // Dagger's null check throws NullPointerException on a null result, so a change making
    // getClassName return null fails here.
    return Preconditions.checkNotNullFromProvides(IntroductionViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    private static final IntroductionViewModelClassNameFactory INSTANCE = new IntroductionViewModelClassNameFactory();

    static IntroductionViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
