/*
 * Fills the audioPlayer field of a StepBackFragment: injectMembers asks the provider for an
 * AudioPlayer on each call and assigns it through injectAudioPlayer, which can also be called
 * directly with any instance.
 */
package com.dorbeno.kcc.view.fragments;

import com.dorbeno.kcc.utils.AudioPlayer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StepBackFragmentMembersInjector implements MembersInjector<StepBackFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public StepBackFragmentMembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<StepBackFragment> create(Provider<AudioPlayer> audioPlayerProvider) {
    return new StepBackFragmentMembersInjector(audioPlayerProvider);
  }

  /**
   * Writes the field directly, so audioPlayer must be visible from this package.
   */
  public static void injectAudioPlayer(StepBackFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  @Override
  public void injectMembers(StepBackFragment instance) {
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }
}
