/*
 * Creates SharedExerciseViewModel objects from three stored providers for KccModeHolder,
 * ConfigHolder and ExerciseRepository. get() pulls one value from each provider and forwards them
 * through newInstance to the constructor, keeping the same order throughout.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.data.repository.ConfigHolder;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.data.repository.KccModeHolder;

public final class SharedExerciseViewModelFactory implements javax.inject.Provider<SharedExerciseViewModel> {
  private final javax.inject.Provider<KccModeHolder> sessionRepositoryProvider;

  private final javax.inject.Provider<ConfigHolder> programRepositoryProvider;

  private final javax.inject.Provider<ExerciseRepository> exerciseRepositoryProvider;

  public SharedExerciseViewModelFactory(javax.inject.Provider<KccModeHolder> sessionRepositoryProvider,
      javax.inject.Provider<ConfigHolder> programRepositoryProvider,
      javax.inject.Provider<ExerciseRepository> exerciseRepositoryProvider) {
    // Providers are only stored here; none is called until get().
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
  }

  @Override
  public SharedExerciseViewModel get() {
    // Each call builds a new ViewModel; the three providers are asked in argument order, and any
    // exception they throw propagates before construction.
    return newInstance(sessionRepositoryProvider.get(), programRepositoryProvider.get(), exerciseRepositoryProvider.get());
  }

  public static SharedExerciseViewModelFactory create(
      javax.inject.Provider<KccModeHolder> sessionRepositoryProvider,
      javax.inject.Provider<ConfigHolder> programRepositoryProvider,
      javax.inject.Provider<ExerciseRepository> exerciseRepositoryProvider) {
    return new SharedExerciseViewModelFactory(sessionRepositoryProvider, programRepositoryProvider, exerciseRepositoryProvider);
  }

  /**
   * Direct construction path for callers holding the three dependencies; the arguments are passed
   * through without checks.
   */
  public static SharedExerciseViewModel newInstance(KccModeHolder sessionRepository,
      ConfigHolder programRepository, ExerciseRepository exerciseRepository) {
    return new SharedExerciseViewModel(sessionRepository, programRepository, exerciseRepository);
  }
}
