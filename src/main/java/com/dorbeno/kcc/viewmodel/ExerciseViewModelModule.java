/*
 * Groups an uninstantiable holder for an abstract ViewModel binding declaration and a ClassName
 * helper returning the fully qualified name of ExerciseViewModel.
 */
package com.dorbeno.kcc.viewmodel;

import androidx.lifecycle.ViewModel;

public final class ExerciseViewModelModule {
  private ExerciseViewModelModule() {
  }

  public abstract static class Injector {
    private Injector() {
    }

    public abstract ViewModel bind(ExerciseViewModel viewmodel);
  }

  public static final class ClassName {
    private ClassName() {
    }

    public static String getClassName() {
      return "com.dorbeno.kcc.viewmodel.ExerciseViewModel";
    }
  }
}
