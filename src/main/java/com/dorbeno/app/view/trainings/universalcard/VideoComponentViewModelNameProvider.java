/*
 * Supplies the video component view model class name as a Dagger factory, throwing
 * NullPointerException if the source returns null.
 */
package com.dorbeno.app.view.trainings.universalcard;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class VideoComponentViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return viewModelName();
  }

  public static String viewModelName() {
    return Preconditions.checkNotNullFromProvides(VideoComponentViewModelName.viewModelName());
  }
}
