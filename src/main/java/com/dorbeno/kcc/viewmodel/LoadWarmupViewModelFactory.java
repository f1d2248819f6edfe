/*
 * Builds LoadWarmupViewModel objects from five providers captured at construction time. Each get()
 * resolves every provider in field order and hands the results to newInstance, which passes them
 * unchanged and in the same order to the ViewModel constructor. The factory keeps only these final
 * fields, so one instance can serve repeated requests.
 */
package com.dorbeno.kcc.viewmodel;

import android.content.SharedPreferences;

import com.dorbeno.kcc.data.repository.ConfigHolder;
import com.dorbeno.kcc.data.repository.KccModeHolder;
import com.dorbeno.kcc.domain.usecase.LoadWarmupGameUseCase;
import userprefs.GetIsFirstTimeUserUseCase;

public final class LoadWarmupViewModelFactory implements javax.inject.Provider<LoadWarmupViewModel> {
  private final javax.inject.Provider<KccModeHolder> sessionRepositoryProvider;

  private final javax.inject.Provider<ConfigHolder> programRepositoryProvider;

  /**
   * Passed to newInstance as its getIsFirstTimeUserUseCase parameter and from there as the
   * ViewModel's third constructor argument.
   */
  private final javax.inject.Provider<GetIsFirstTimeUserUseCase> volumeControllerProvider;

  private final javax.inject.Provider<LoadWarmupGameUseCase> warmupUseCaseProvider;

  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public LoadWarmupViewModelFactory(javax.inject.Provider<KccModeHolder> sessionRepositoryProvider,
      javax.inject.Provider<ConfigHolder> programRepositoryProvider,
      javax.inject.Provider<GetIsFirstTimeUserUseCase> volumeControllerProvider,
      javax.inject.Provider<LoadWarmupGameUseCase> warmupUseCaseProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    // Providers are stored, not called, so nothing is resolved until get() runs.
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.volumeControllerProvider = volumeControllerProvider;
    this.warmupUseCaseProvider = warmupUseCaseProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoadWarmupViewModel get() {
    // Evaluation is left to right, so the KccModeHolder provider is queried first and
    // SharedPreferences last; a fresh LoadWarmupViewModel results each time.
    return newInstance(sessionRepositoryProvider.get(), programRepositoryProvider.get(), volumeControllerProvider.get(), warmupUseCaseProvider.get(), preferencesProvider.get());
  }

  public static LoadWarmupViewModelFactory create(
      javax.inject.Provider<KccModeHolder> sessionRepositoryProvider,
      javax.inject.Provider<ConfigHolder> programRepositoryProvider,
      javax.inject.Provider<GetIsFirstTimeUserUseCase> volumeControllerProvider,
      javax.inject.Provider<LoadWarmupGameUseCase> warmupUseCaseProvider,
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new LoadWarmupViewModelFactory(sessionRepositoryProvider, programRepositoryProvider, volumeControllerProvider, warmupUseCaseProvider, preferencesProvider);
  }

  /**
   * Usable without a factory when all five dependencies are already at hand; no checks are made,
   * so null arguments reach the constructor as given.
   */
  public static LoadWarmupViewModel newInstance(KccModeHolder sessionRepository,
      ConfigHolder programRepository, GetIsFirstTimeUserUseCase getIsFirstTimeUserUseCase,
      LoadWarmupGameUseCase warmupUseCase, SharedPreferences preferences) {
    return new LoadWarmupViewModel(sessionRepository, programRepository, getIsFirstTimeUserUseCase, warmupUseCase, preferences);
  }
}
