/*
 * Provides the TrackingViewModel class-name string via a stateless Provider; create() always
 * returns the single instance held by a lazily initialized holder.
 */
package com.dorbeno.kcc.viewmodel;

import dagger.internal.Preconditions;

public final class TrackingViewModelClassNameFactory implements javax.inject.Provider<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static TrackingViewModelClassNameFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provideClassName() {
    // Throws NullPointerException through Dagger's check if the class name were null.
    return Preconditions.checkNotNullFromProvides(TrackingViewModelModule.ClassName.getClassName());
  }

  private static final class InstanceHolder {
    private static final TrackingViewModelClassNameFactory INSTANCE = new TrackingViewModelClassNameFactory();

    static TrackingViewModelClassNameFactory getInstance() {
      return INSTANCE;
    }
  }
}
