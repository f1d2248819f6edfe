package com.dorbeno.kcc.domain.usecase.tiltangle;

import android.hardware.SensorManager;
import android.view.WindowManager;

/**
 * Unlike the stateless factories here, create returns a new factory each time, because each one
 * keeps its own two upstream providers.
 */
public final class GetPhoneAngleUpdatesUseCaseFactory implements ff.a_2<GetPhoneAngleUpdatesUseCase> {
  private final ff.a_2<WindowManager> windowManagerProvider;

  private final ff.a_2<SensorManager> sensorManagerProvider;

  public GetPhoneAngleUpdatesUseCaseFactory(ff.a_2<WindowManager> windowManagerProvider,
      ff.a_2<SensorManager> sensorManagerProvider) {
    this.windowManagerProvider = windowManagerProvider;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public GetPhoneAngleUpdatesUseCase get() {
    // Both providers are queried on every get, so each use case gets whatever instances they
    // return at that moment.
    return newInstance(windowManagerProvider.get(), sensorManagerProvider.get());
  }

  public static GetPhoneAngleUpdatesUseCaseFactory create(
      ff.a_2<WindowManager> windowManagerProvider, ff.a_2<SensorManager> sensorManagerProvider) {
    return new GetPhoneAngleUpdatesUseCaseFactory(windowManagerProvider, sensorManagerProvider);
  }

  public static GetPhoneAngleUpdatesUseCase newInstance(WindowManager windowManager,
      SensorManager sensorManager) {
    return new GetPhoneAngleUpdatesUseCase(windowManager, sensorManager);
  }
}
