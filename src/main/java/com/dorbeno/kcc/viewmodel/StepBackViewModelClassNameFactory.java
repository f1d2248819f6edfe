/*
 * Supplies the StepBackViewModel class-name string through a fieldless Provider whose single
 * instance is created lazily by a nested holder class.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class StepBackViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    // Delegates to the static method, so instance and static callers get the same string.
    return provideClassName();
  }

  public static StepBackViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(StepBackViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    private static final StepBackViewModelClassNameFactory INSTANCE = new StepBackViewModelClassNameFactory();

    static StepBackViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
