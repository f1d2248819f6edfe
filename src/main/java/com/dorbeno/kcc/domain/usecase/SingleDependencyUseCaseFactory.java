package com.dorbeno.kcc.domain.usecase;

/**
 * Builds an ImageToBitmapUseCase from the single ImagePreprocessor held in dependencyProvider.
 */
public final class SingleDependencyUseCaseFactory implements ff.a_2<ImageToBitmapUseCase> {
  private final ff.a_2<ImagePreprocessor> dependencyProvider;

  public SingleDependencyUseCaseFactory(ff.a_2<ImagePreprocessor> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ImageToBitmapUseCase get() {
    // Every call returns a new instance, and nothing is cached here.
    return newInstance(dependencyProvider.get());
  }

  public static SingleDependencyUseCaseFactory create(
      ff.a_2<ImagePreprocessor> dependencyProvider) {
    return new SingleDependencyUseCaseFactory(dependencyProvider);
  }

  public static ImageToBitmapUseCase newInstance(ImagePreprocessor dependency) {
    return new ImageToBitmapUseCase(dependency);
  }
}
