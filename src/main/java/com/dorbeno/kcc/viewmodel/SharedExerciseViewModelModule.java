/*
 * Pairs, in an uninstantiable holder, an abstract binding that exposes SharedExerciseViewModel as
 * ViewModel with a helper returning its fully qualified class name.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SharedExerciseViewModelModule {
  private SharedExerciseViewModelModule() {
  }

  public abstract static class Injector {
    private Injector() {
    }

    public abstract ViewModel bind(SharedExerciseViewModel viewmodel);
  }

  public static final class ClassName {
    private ClassName() {
    }

    public static String getClassName() {
      return "com.dorbeno.kcc.viewmodel.SharedExerciseViewModel";
    }
  }
}
