/*
 * Fills WarmUpGameFragment's audioPlayer field from a provider, through injectMembers or the
 * static helper.
 */
package com.dorbeno.kcc.view.fragments;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WarmUpGameFragment_MembersInjector implements MembersInjector<WarmUpGameFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public WarmUpGameFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<WarmUpGameFragment> create(
      Provider<AudioPlayer> audioPlayerProvider) {
    return new WarmUpGameFragment_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(WarmUpGameFragment instance) {
    // Calls the provider on each injection, so instance sharing follows the provider's binding.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Writes the field directly, so audioPlayer must be visible to this package.
   */
  public static void injectAudioPlayer(WarmUpGameFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
