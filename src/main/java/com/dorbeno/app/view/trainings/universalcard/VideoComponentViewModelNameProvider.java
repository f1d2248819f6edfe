package com.dorbeno.app.view.trainings.universalcard;

import dagger.internal.Preconditions;

/**
 * Every get returns the same fixed name from VideoComponentViewModelName.
 */
public final class VideoComponentViewModelNameProvider implements providers.Factory {
  @Override
  public String get() {
    return viewModelName();
  }

  public static String viewModelName() {
    return Preconditions.d(VideoComponentViewModelName.viewModelName());
  }
}
