/*
 * Supplies ImageToBitmapUseCase objects, each wrapping an ImagePreprocessor that get() takes from
 * the stored provider at call time.
 */
package com.dorbeno.kcc.domain.usecase;

public final class SingleDependencyUseCaseFactory implements javax.inject.Provider<ImageToBitmapUseCase> {
  private final javax.inject.Provider<ImagePreprocessor> dependencyProvider;

  public SingleDependencyUseCaseFactory(javax.inject.Provider<ImagePreprocessor> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ImageToBitmapUseCase get() {
    return newInstance(dependencyProvider.get());
  }

  public static SingleDependencyUseCaseFactory create(
      javax.inject.Provider<ImagePreprocessor> dependencyProvider) {
    return new SingleDependencyUseCaseFactory(dependencyProvider);
  }

  /**
   * Builds the use case straight from an existing preprocessor, skipping the provider lookup.
   */
  public static ImageToBitmapUseCase newInstance(ImagePreprocessor dependency) {
    return new ImageToBitmapUseCase(dependency);
  }
}
