/*
 * Supplies the FinishKCCViewModel class-name string via a stateless Provider whose sole instance
 * lives in a lazily initialized holder.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class FinishKCCViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static FinishKCCViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    // checkNotNullFromProvides passes the string through unchanged, throwing NullPointerException
    // only if it were null.
    return Preconditions.checkNotNullFromProvides(FinishKCCViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    private static final FinishKCCViewModelClassNameFactory INSTANCE = new FinishKCCViewModelClassNameFactory();

    static FinishKCCViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
