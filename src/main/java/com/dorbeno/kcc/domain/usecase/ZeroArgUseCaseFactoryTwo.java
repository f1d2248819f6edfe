/*
 * Provides PoseJointExtractor objects with no dependencies; create() returns the one factory held
 * in InstanceHolder, and each get() or newInstance() call yields a new extractor.
 */
package com.dorbeno.kcc.domain.usecase;

public final class ZeroArgUseCaseFactoryTwo implements javax.inject.Provider<PoseJointExtractor> {
  @Override
  public PoseJointExtractor get() {
    return newInstance();
  }

  public static ZeroArgUseCaseFactoryTwo create() {
    return InstanceHolder.create();
  }

  public static PoseJointExtractor newInstance() {
    return new PoseJointExtractor();
  }

  private static final class InstanceHolder {
    private static final ZeroArgUseCaseFactoryTwo INSTANCE = new ZeroArgUseCaseFactoryTwo();

    static ZeroArgUseCaseFactoryTwo create() {
      return INSTANCE;
    }
  }
}
