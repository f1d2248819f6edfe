/*
 * Supplies BodyPositioningFragment's audioPlayer field from a provider, through injectMembers or
 * the static helper.
 */
package com.dorbeno.kcc.view.fragments;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BodyPositioningFragment_MembersInjector implements MembersInjector<BodyPositioningFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public BodyPositioningFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<BodyPositioningFragment> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new BodyPositioningFragment_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(BodyPositioningFragment instance) {
    // Each injectMembers call fetches a fresh value from the provider; whether it is the same
    // AudioPlayer as before depends on the provider's binding.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Sets the field by direct access, so it must be visible within this package.
   */
  public static void injectAudioPlayer(BodyPositioningFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
