/*
 * Builds ExtractBodyUseCase objects from a PoseJointExtractor and a LimbBuilder, each pulled from
 * its own provider when get() runs. newInstance does the construction and can be called directly
 * when both parts are already at hand.
 */
package com.dorbeno.kcc.domain.usecase;

public final class CompositeUseCaseFactory implements javax.inject.Provider<ExtractBodyUseCase> {
  private final javax.inject.Provider<PoseJointExtractor> firstProvider;

  private final javax.inject.Provider<LimbBuilder> secondProvider;

  public CompositeUseCaseFactory(javax.inject.Provider<PoseJointExtractor> firstProvider,
      javax.inject.Provider<LimbBuilder> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ExtractBodyUseCase get() {
    // Arguments evaluate left to right, so the extractor is obtained before the limb builder; if
    // the first provider throws, the second is never asked.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static CompositeUseCaseFactory create(javax.inject.Provider<PoseJointExtractor> firstProvider,
      javax.inject.Provider<LimbBuilder> secondProvider) {
    return new CompositeUseCaseFactory(firstProvider, secondProvider);
  }

  public static ExtractBodyUseCase newInstance(PoseJointExtractor jointExtractor,
      LimbBuilder limbBuilder) {
    return new ExtractBodyUseCase(jointExtractor, limbBuilder);
  }
}
