/*
 * Fills IntroductionFragment's audioPlayer field from a provider, through injectMembers or the
 * static helper.
 */
package com.dorbeno.kcc.view.fragments;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IntroductionFragment_MembersInjector implements MembersInjector<IntroductionFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public IntroductionFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<IntroductionFragment> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new IntroductionFragment_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(IntroductionFragment instance) {
    // Each call fetches from the provider again, so whether fragments share one AudioPlayer is
    // decided by the provider's binding.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Writes the field directly, which requires it to be visible to this package.
   */
  public static void injectAudioPlayer(IntroductionFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
