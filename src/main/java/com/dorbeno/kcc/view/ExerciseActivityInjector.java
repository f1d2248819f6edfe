/*
 * Declares the one method that sets an ExerciseActivity's injected fields.
 */
package com.dorbeno.kcc.view;

public interface ExerciseActivityInjector {
  void inject(ExerciseActivity exerciseActivity);
}
