/*
 * Fills PhonePositionFragment's audioPlayer field from a provider, through injectMembers or the
 * static helper.
 */
package com.dorbeno.kcc.view.fragments;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhonePositionFragment_MembersInjector implements MembersInjector<PhonePositionFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public PhonePositionFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<PhonePositionFragment> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new PhonePositionFragment_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(PhonePositionFragment instance) {
    // The provider is queried once per injectMembers call; any sharing of the AudioPlayer comes
    // from the provider's binding.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Direct field assignment, so audioPlayer must stay visible within this package.
   */
  public static void injectAudioPlayer(PhonePositionFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
