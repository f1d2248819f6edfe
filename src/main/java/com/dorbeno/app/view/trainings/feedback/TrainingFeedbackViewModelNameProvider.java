/*
 * Supplies the training feedback view model class name as a Dagger factory, throwing
 * NullPointerException if the source returns null.
 */
package com.dorbeno.app.view.trainings.feedback;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TrainingFeedbackViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return viewModelName();
  }

  public static String viewModelName() {
    return Preconditions.checkNotNullFromProvides(TrainingFeedbackViewModelName.viewModelName());
  }
}
