/*
 * Provides TiltAngleAudioSelector instances and creates a new one for each get or newInstance
 * call. create returns a single factory object kept in a holder class, which the JVM builds once
 * on first access.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

public final class TiltAngleAudioSelectorFactory implements javax.inject.Provider<TiltAngleAudioSelector> {
  @Override
  public TiltAngleAudioSelector get() {
    return newInstance();
  }

  public static TiltAngleAudioSelectorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static TiltAngleAudioSelector newInstance() {
    return new TiltAngleAudioSelector();
  }

  private static final class InstanceHolder {
    private static final TiltAngleAudioSelectorFactory INSTANCE = new TiltAngleAudioSelectorFactory();

    static TiltAngleAudioSelectorFactory getInstance() {
      return INSTANCE;
    }
  }
}
