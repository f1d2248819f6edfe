package com.dorbeno.app.view.trainings.feedback;

import dagger.internal.Preconditions;

/**
 * Every get returns the same fixed name from TrainingFeedbackViewModelName.
 */
public final class TrainingFeedbackViewModelNameProvider implements providers.Factory {
  @Override
  public String get() {
    return viewModelName();
  }

  public static String viewModelName() {
    return Preconditions.d(TrainingFeedbackViewModelName.viewModelName());
  }
}
