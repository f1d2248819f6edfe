/*
 * Supplies the FitStepsEnableInfoViewModel class name as a String. get and the static viewModelKey
 * return the same value, checked to be non-null.
 */
package com.dorbeno.app.view.fitsteps;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class FitStepsEnableInfoViewModelKeyProvider implements Factory<String> {
   @Override
   public String get() {
       return viewModelKey();
   }

   public static String viewModelKey() {
      return Preconditions.checkNotNullFromProvides(FitStepsEnableInfoViewModelName.viewModelClassName());
   }
}
