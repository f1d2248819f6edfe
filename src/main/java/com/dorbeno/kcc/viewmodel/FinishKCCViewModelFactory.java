package com.dorbeno.kcc.viewmodel;

import com.dorbeno.kcc.data.repository.ConfigHolder;

/**
 * Always creates a new FinishKCCViewModel per get(), resolving the ConfigHolder provider every
 * time.
 */
public final class FinishKCCViewModelFactory implements ff.a_2<FinishKCCViewModel> {
  private final ff.a_2<ConfigHolder> programRepositoryProvider;

  public FinishKCCViewModelFactory(ff.a_2<ConfigHolder> programRepositoryProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public FinishKCCViewModel get() {
    return newInstance(programRepositoryProvider.get());
  }

  public static FinishKCCViewModelFactory create(
      ff.a_2<ConfigHolder> programRepositoryProvider) {
    return new FinishKCCViewModelFactory(programRepositoryProvider);
  }

  public static FinishKCCViewModel newInstance(ConfigHolder programRepository) {
    return new FinishKCCViewModel(programRepository);
  }
}
