/*
 * Fills WarmupGameActivity's audioPlayer field from a provider, through injectMembers or the
 * static helper.
 */
package com.dorbeno.kcc.view;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WarmupGameActivity_MembersInjector implements MembersInjector<WarmupGameActivity> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public WarmupGameActivity_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<WarmupGameActivity> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new WarmupGameActivity_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(WarmupGameActivity instance) {
    // Calls the provider anew for each injected instance, so sharing of the AudioPlayer is decided
    // by the provider's binding.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Assigns the field directly, so audioPlayer must not be private.
   */
  public static void injectAudioPlayer(WarmupGameActivity instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
