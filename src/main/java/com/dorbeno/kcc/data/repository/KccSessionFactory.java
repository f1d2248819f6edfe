/*
 * Hands out ExerciseHolder instances. Each get or newInstance call makes a new one, so callers
 * never share a holder through this factory.
 */
package com.dorbeno.kcc.data.repository;

public final class KccSessionFactory implements dagger.internal.Factory<ExerciseHolder> {
  @Override
  public ExerciseHolder get() {
    return newInstance();
  }

  public static KccSessionFactory create() {
    return InstanceHolder.instance();
  }

  public static ExerciseHolder newInstance() {
    return new ExerciseHolder();
  }

  private static final class InstanceHolder {
    /**
     * The single factory instance is created when InstanceHolder is first used, and create always
     * returns it.
     */
    private static final KccSessionFactory INSTANCE = new KccSessionFactory();

    static KccSessionFactory instance() {
      return INSTANCE;
    }
  }
}
