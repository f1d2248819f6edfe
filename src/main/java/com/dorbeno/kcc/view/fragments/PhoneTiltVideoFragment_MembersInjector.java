/*
 * Fills PhoneTiltVideoFragment's audioPlayer field from a provider, through injectMembers or the
 * static helper.
 */
package com.dorbeno.kcc.view.fragments;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhoneTiltVideoFragment_MembersInjector implements MembersInjector<PhoneTiltVideoFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public PhoneTiltVideoFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<PhoneTiltVideoFragment> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new PhoneTiltVideoFragment_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(PhoneTiltVideoFragment instance) {
    // Fetches a value from the provider each time; whether it is the same AudioPlayer every time
    // depends on the provider's binding.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Sets the field by direct access, so it must remain visible to this package.
   */
  public static void injectAudioPlayer(PhoneTiltVideoFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
