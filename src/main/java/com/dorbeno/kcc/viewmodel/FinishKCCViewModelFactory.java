/*
 * Creates FinishKCCViewModel objects, each fed the ConfigHolder returned by the stored provider at
 * the moment get() runs.
 */
package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.data.repository.ConfigHolder;

public final class FinishKCCViewModelFactory implements javax.inject.Provider<FinishKCCViewModel> {
  private final javax.inject.Provider<ConfigHolder> programRepositoryProvider;

  public FinishKCCViewModelFactory(javax.inject.Provider<ConfigHolder> programRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public FinishKCCViewModel get() {
    // The provider is queried inside get() rather than in the constructor, so the ConfigHolder is
    // not resolved until a ViewModel is actually requested; each call returns a new ViewModel.
    return newInstance(programRepositoryProvider.get());
  }

  public static FinishKCCViewModelFactory create(
      javax.inject.Provider<ConfigHolder> programRepositoryProvider) {
    return new FinishKCCViewModelFactory(programRepositoryProvider);
  }

  public static FinishKCCViewModel newInstance(ConfigHolder programRepository) {
    return new FinishKCCViewModel(programRepository);
  }
}
