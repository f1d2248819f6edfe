/*
 * Supplies the ExerciseViewModel class-name string from ExerciseViewModelModule.ClassName through
 * a stateless Provider whose single instance is created lazily in a holder class.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class ExerciseViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static ExerciseViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    // Dagger's check throws NullPointerException if the returned string is null; with the constant
    // shown it never is.
    return Preconditions.checkNotNullFromProvides(ExerciseViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    private static final ExerciseViewModelClassNameFactory INSTANCE = new ExerciseViewModelClassNameFactory();

    static ExerciseViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
