package com.dorbeno.app.view.fitsteps;

import dagger.internal.b_2;

import ff.a_2;

public final class FitStepsEnableInfoViewModelKeyProvider implements a_2 {
   public static String viewModelKey() {
      // Built from FitStepsEnableInfoViewModelName's string, so that string must match the class.
      return b_2.d(FitStepsEnableInfoViewModelName.viewModelClassName());
   }
}
