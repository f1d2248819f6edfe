/*
 * Supplies AudioPlayer objects built from a Context. get fetches the Context from its provider and
 * passes it to provideAudioPlayer, which creates a new player on each call. create returns a new
 * factory each time rather than a shared one.
 */
package com.dorbeno.kcc.utils;

import android.content.Context;

public final class AudioPlayerFactory implements javax.inject.Provider<AudioPlayer> {
  private final javax.inject.Provider<Context> contextProvider;

  public AudioPlayerFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayer get() {
    return provideAudioPlayer(contextProvider.get());
  }

  public static AudioPlayerFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AudioPlayerFactory(contextProvider);
  }

  public static AudioPlayer provideAudioPlayer(Context context) {
    return new AudioPlayer(context);
  }
}
