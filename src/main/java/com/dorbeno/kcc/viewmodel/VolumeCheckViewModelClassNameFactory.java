/*
 * Serves the VolumeCheckViewModel class-name string through a fieldless Provider, with create()
 * returning one lazily built shared instance.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class VolumeCheckViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static VolumeCheckViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    // Dagger's check returns the constant unchanged and would throw NullPointerException only for
    // a null.
    return Preconditions.checkNotNullFromProvides(VolumeCheckViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    private static final VolumeCheckViewModelClassNameFactory INSTANCE = new VolumeCheckViewModelClassNameFactory();

    static VolumeCheckViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
