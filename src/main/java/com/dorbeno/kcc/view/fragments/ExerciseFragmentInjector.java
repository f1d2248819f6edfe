/*
 * Declares the one method that sets an ExerciseFragment's injected fields.
 */
package com.dorbeno.kcc.view.fragments;

public interface ExerciseFragmentInjector {
  void inject(ExerciseFragment exerciseFragment);
}
