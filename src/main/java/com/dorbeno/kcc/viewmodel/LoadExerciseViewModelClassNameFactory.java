/*
 * Provides the LoadExerciseViewModel class-name string through a stateless Provider; create()
 * always returns the one instance held in InstanceHolder.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class LoadExerciseViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static LoadExerciseViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(LoadExerciseViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    /**
     * Created during InstanceHolder's class initialization, which the JVM runs once, on its first
     * use.
     */
    private static final LoadExerciseViewModelClassNameFactory INSTANCE = new LoadExerciseViewModelClassNameFactory();

    static LoadExerciseViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
