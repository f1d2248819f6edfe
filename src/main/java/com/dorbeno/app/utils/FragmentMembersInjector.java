package com.dorbeno.app.utils;

import com.dorbeno.app.usecase.RefresherWithStatus;
import com.dorbeno.app.view.ScreenViewLifeCycleObserver;

public final class FragmentMembersInjector implements dagger.MembersInjector<CustomFragment> {
   /**
    * Sets the field directly with no checks. The same applies to the lifecycle observer, and a
    * null argument is stored as given.
    */
   public static void injectUseCase(CustomFragment fragment, RefresherWithStatus useCase) {
      fragment.useCase = useCase;
   }

   public static void injectLifecycleObserver(CustomFragment fragment, ScreenViewLifeCycleObserver lifecycleObserver) {
      fragment.lifecycleObserver = lifecycleObserver;
   }
}
