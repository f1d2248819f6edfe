/*
 * Builds GetPhoneAngleUpdatesUseCase objects from a WindowManager and a SensorManager held by two
 * providers. get asks each provider for a value and passes both to newInstance, which calls the
 * constructor in the same argument order. create only wraps the two providers in a new factory, so
 * each create call yields a separate factory.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

import android.hardware.SensorManager;
import android.view.WindowManager;

public final class GetPhoneAngleUpdatesUseCaseFactory implements javax.inject.Provider<GetPhoneAngleUpdatesUseCase> {
  private final javax.inject.Provider<WindowManager> windowManagerProvider;

  private final javax.inject.Provider<SensorManager> sensorManagerProvider;

  public GetPhoneAngleUpdatesUseCaseFactory(javax.inject.Provider<WindowManager> windowManagerProvider,
      javax.inject.Provider<SensorManager> sensorManagerProvider) {
    this.windowManagerProvider = windowManagerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public GetPhoneAngleUpdatesUseCase get() {
    // Both providers are queried on every get, so each use case receives whatever the providers
    // return at that moment; nothing is cached here.
    return newInstance(windowManagerProvider.get(), sensorManagerProvider.get());
  }

  public static GetPhoneAngleUpdatesUseCaseFactory create(
      javax.inject.Provider<WindowManager> windowManagerProvider, javax.inject.Provider<SensorManager> sensorManagerProvider) {
    return new GetPhoneAngleUpdatesUseCaseFactory(windowManagerProvider, sensorManagerProvider);
  }

  /**
   * Static, so code that already holds both managers can build a use case without going through
   * any provider.
   */
  public static GetPhoneAngleUpdatesUseCase newInstance(WindowManager windowManager,
      SensorManager sensorManager) {
    return new GetPhoneAngleUpdatesUseCase(windowManager, sensorManager);
  }
}
