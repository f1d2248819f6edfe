package com.dorbeno.app.view.motioncoach;

import dagger.internal.b_2;

import factory.Factory;

public final class MotionCoachExerciseDetailViewModelKeyProvider implements Factory {
  /**
   * Built from the class name string alone; no view model class is loaded here.
   */
  public static String viewModelKey() {
    return b_2.d(MotionCoachExerciseDetailViewModelClassName.viewModelClassName());
  }
}
