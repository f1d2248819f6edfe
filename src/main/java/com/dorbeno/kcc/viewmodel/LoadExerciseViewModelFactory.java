/*
 * Assembles LoadExerciseViewModel objects from five stored providers, one per constructor
 * dependency. The constructor or create() captures the providers once, and each get() resolves all
 * five and passes them to newInstance, which calls the ViewModel constructor directly with the
 * same argument order. No state beyond the final provider fields is kept, so one factory can be
 * reused for any number of ViewModels.
 */
package com.dorbeno.kcc.viewmodel;

import android.content.SharedPreferences;

import com.dorbeno.kcc.data.repository.ConfigHolder;
import com.dorbeno.kcc.data.repository.ExerciseRepository;
import com.dorbeno.kcc.domain.usecase.GetExerciseUseCase;
import com.dorbeno.kcc.domain.usecase.SaveBodyPositionConfigUseCase;

public final class LoadExerciseViewModelFactory implements javax.inject.Provider<LoadExerciseViewModel> {
  private final javax.inject.Provider<GetExerciseUseCase> exerciseUseCaseProvider;

  private final javax.inject.Provider<ConfigHolder> programRepositoryProvider;

  private final javax.inject.Provider<ExerciseRepository> exerciseRepositoryProvider;

  private final javax.inject.Provider<SaveBodyPositionConfigUseCase> exerciseSetsUseCaseProvider;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public LoadExerciseViewModelFactory(javax.inject.Provider<GetExerciseUseCase> exerciseUseCaseProvider,
      javax.inject.Provider<ConfigHolder> programRepositoryProvider,
      javax.inject.Provider<ExerciseRepository> exerciseRepositoryProvider,
      javax.inject.Provider<SaveBodyPositionConfigUseCase> exerciseSetsUseCaseProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    // Fields are final and assigned only here, so a factory keeps the same providers for its whole
    // life; none is called yet.
    this.exerciseUseCaseProvider = exerciseUseCaseProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.exerciseRepositoryProvider = exerciseRepositoryProvider;
    this.exerciseSetsUseCaseProvider = exerciseSetsUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoadExerciseViewModel get() {
    // Providers are queried left to right in constructor-parameter order; a new
    // LoadExerciseViewModel is built on every call, while whether dependencies repeat across calls
    // depends on each provider.
    return newInstance(exerciseUseCaseProvider.get(), programRepositoryProvider.get(), exerciseRepositoryProvider.get(), exerciseSetsUseCaseProvider.get(), preferencesProvider.get());
  }

  public static LoadExerciseViewModelFactory create(
      javax.inject.Provider<GetExerciseUseCase> exerciseUseCaseProvider,
      javax.inject.Provider<ConfigHolder> programRepositoryProvider,
      javax.inject.Provider<ExerciseRepository> exerciseRepositoryProvider,
      javax.inject.Provider<SaveBodyPositionConfigUseCase> exerciseSetsUseCaseProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new LoadExerciseViewModelFactory(exerciseUseCaseProvider, programRepositoryProvider, exerciseRepositoryProvider, exerciseSetsUseCaseProvider, preferencesProvider);
  }

  /**
   * Arguments reach the ViewModel constructor in the same positions they arrive in, unchecked, so
   * null values pass straight through.
   */
  public static LoadExerciseViewModel newInstance(GetExerciseUseCase exerciseUseCase,
      ConfigHolder programRepository, ExerciseRepository exerciseRepository,
      SaveBodyPositionConfigUseCase exerciseSetsUseCase, SharedPreferences preferences) {
    return new LoadExerciseViewModel(exerciseUseCase, programRepository, exerciseRepository, exerciseSetsUseCase, preferences);
  }
}
