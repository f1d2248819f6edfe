/*
 * Fills ExerciseActivity's audioPlayer field from a provider, either through injectMembers or
 * through the static helper called directly.
 */
package com.dorbeno.kcc.view;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExerciseActivity_MembersInjector implements MembersInjector<ExerciseActivity> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  public ExerciseActivity_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
  }

  public static MembersInjector<ExerciseActivity> create(Provider<AudioPlayer> audioPlayerProvider) {
    return new ExerciseActivity_MembersInjector(audioPlayerProvider);
  }

  @Override
  public void injectMembers(ExerciseActivity instance) {
    // Asks the provider for an AudioPlayer on every call, so whether activities share one instance
    // depends on how that provider is bound.
    injectAudioPlayer(instance, audioPlayerProvider.get());
  }

  /**
   * Writes the field directly, so audioPlayer must stay visible to this package.
   */
  public static void injectAudioPlayer(ExerciseActivity instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }
}
