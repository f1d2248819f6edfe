/*
 * Exposes the ExplanationVideoViewModel class-name string as a javax.inject.Provider; the factory
 * holds no state and one shared instance serves every create() call.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class ExplanationVideoViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static ExplanationVideoViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(ExplanationVideoViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes InstanceHolder once, on its first use from create(), so this object is
     * built lazily and then reused.
     */
    private static final ExplanationVideoViewModelClassNameFactory INSTANCE = new ExplanationVideoViewModelClassNameFactory();

    static ExplanationVideoViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
