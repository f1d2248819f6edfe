package com.dorbeno.kcc.domain.usecase;

/**
 * Builds an ExtractBodyUseCase from a PoseJointExtractor and a LimbBuilder.
 */
public final class CompositeUseCaseFactory implements ff.a_2<ExtractBodyUseCase> {
  private final ff.a_2<PoseJointExtractor> firstProvider;

  private final ff.a_2<LimbBuilder> secondProvider;

  public CompositeUseCaseFactory(ff.a_2<PoseJointExtractor> firstProvider,
      ff.a_2<LimbBuilder> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ExtractBodyUseCase get() {
    // firstProvider supplies the joint extractor and secondProvider the limb builder. Swapping
    // them would not compile, because the types differ.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  public static CompositeUseCaseFactory create(ff.a_2<PoseJointExtractor> firstProvider,
      ff.a_2<LimbBuilder> secondProvider) {
    return new CompositeUseCaseFactory(firstProvider, secondProvider);
  }

  public static ExtractBodyUseCase newInstance(PoseJointExtractor jointExtractor,
      LimbBuilder limbBuilder) {
    return new ExtractBodyUseCase(jointExtractor, limbBuilder);
  }
}
