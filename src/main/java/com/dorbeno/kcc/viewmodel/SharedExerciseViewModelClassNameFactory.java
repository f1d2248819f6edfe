/*
 * Hands out the SharedExerciseViewModel class-name string as a Provider; the factory carries no
 * fields, and create() returns one shared instance from a lazy holder.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class SharedExerciseViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static SharedExerciseViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    // A null from getClassName would make this throw NullPointerException; the constant shown is
    // non-null.
    return Preconditions.checkNotNullFromProvides(SharedExerciseViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    private static final SharedExerciseViewModelClassNameFactory INSTANCE = new SharedExerciseViewModelClassNameFactory();

    static SharedExerciseViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
