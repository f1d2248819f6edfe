/*
 * Fills a CustomFragment's useCase and lifecycleObserver fields from two providers. injectMembers
 * pulls one value from each provider on every call, and the static setters assign a single field
 * directly.
 */
package com.dorbeno.app.utils;

import javax.inject.Provider;

import com.dorbeno.app.usecase.RefresherWithStatus;
import com.dorbeno.app.view.ScreenViewLifeCycleObserver;

public final class FragmentMembersInjector implements dagger.MembersInjector<CustomFragment> {
   private final Provider<RefresherWithStatus> useCaseProvider;

   private final Provider<ScreenViewLifeCycleObserver> lifecycleObserverProvider;

   public FragmentMembersInjector(Provider<RefresherWithStatus> useCaseProvider, Provider<ScreenViewLifeCycleObserver> lifecycleObserverProvider) {
      this.useCaseProvider = useCaseProvider;
      this.lifecycleObserverProvider = lifecycleObserverProvider;
   }

   @Override
   public void injectMembers(CustomFragment instance) {
      // Each call asks the providers again, so whether instances are shared depends on how the
      // providers scope them.
      injectUseCase(instance, useCaseProvider.get());
      injectLifecycleObserver(instance, lifecycleObserverProvider.get());
   }

   public static void injectUseCase(CustomFragment fragment, RefresherWithStatus useCase) {
      fragment.useCase = useCase;
   }

   public static void injectLifecycleObserver(CustomFragment fragment, ScreenViewLifeCycleObserver lifecycleObserver) {
      fragment.lifecycleObserver = lifecycleObserver;
   }
}
