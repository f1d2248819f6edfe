/*
 * Fills PhoneTiltAngleFragment's audioPlayer field from a provider, through injectMembers or the
 * static helper.
 */
package com.dorbeno.kcc.view.fragments;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhoneTiltAngleFragment_MembersInjector implements MembersInjector<PhoneTiltAngleFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public PhoneTiltAngleFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<PhoneTiltAngleFragment> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new PhoneTiltAngleFragment_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(PhoneTiltAngleFragment instance) {
    // Asks the provider afresh on every injection, so the provider's binding decides whether the
    // same AudioPlayer is reused.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Assigns the field straight on the instance, so it must not be private.
   */
  public static void injectAudioPlayer(PhoneTiltAngleFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
