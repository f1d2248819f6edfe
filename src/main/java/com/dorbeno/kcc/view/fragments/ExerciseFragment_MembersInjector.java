/*
 * Fills ExerciseFragment's audioPlayer and devSharedPrefs fields from two providers, with one
 * static helper per field so each can also be set alone.
 */
package com.dorbeno.kcc.view.fragments;

import android.content.SharedPreferences;

import com.dorbeno.kcc.utils.AudioPlayer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ExerciseFragment_MembersInjector implements MembersInjector<ExerciseFragment> {
  private final Provider<AudioPlayer> audioPlayerProvider;

  /**
   * Holds the SharedPreferences binding; its value ends up in the fragment's devSharedPrefs field,
   * not in a field of the same name.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ExerciseFragment_MembersInjector(Provider<AudioPlayer> audioPlayerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ExerciseFragment> create(Provider<AudioPlayer> audioPlayerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ExerciseFragment_MembersInjector(audioPlayerProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ExerciseFragment instance) {
    // The audio player is set first, then the shared preferences. Each provider is queried again
    // on every injectMembers call.
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectAudioPlayer(ExerciseFragment instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  /**
   * Takes the SharedPreferences binding but stores it in devSharedPrefs, which must be visible to
   * this package since it is written directly.
   */
  public static void injectSharedPreferences(ExerciseFragment instance,
      SharedPreferences sharedPreferences) {
    instance.devSharedPrefs = sharedPreferences;
  }
}
