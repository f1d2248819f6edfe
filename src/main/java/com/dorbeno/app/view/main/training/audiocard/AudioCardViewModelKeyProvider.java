package com.dorbeno.app.view.main.training.audiocard;

import dagger.internal.b_2;

import ff.a_2;

public final class AudioCardViewModelKeyProvider implements a_2 {
  public static String getKey() {
    // Builds the key from the class-name string, not a class literal.
    return b_2.d(AudioCardViewModelKey.getViewModelClassName());
  }
}
