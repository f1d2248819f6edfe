/*
 * Fills the connectivityStateUseCase field of an ExpandedStateActivity: injectMembers takes one
 * value from the Provider on each call and passes it to the static setter.
 */
package com.dorbeno.app.view.main.training;

import com.dorbeno.app.usecase.ConnectivityStateUseCase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExpandedStateMembersInjector implements MembersInjector<ExpandedStateActivity> {
  private final Provider<ConnectivityStateUseCase> useCaseProvider;

  public ExpandedStateMembersInjector(Provider<ConnectivityStateUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public void injectMembers(ExpandedStateActivity instance) {
    injectUseCase(instance, useCaseProvider.get());
  }

  /**
   * Static, so code that already holds a use case can set the field without a Provider; a null
   * argument is written through unchanged.
   */
  public static void injectUseCase(ExpandedStateActivity instance, ConnectivityStateUseCase useCase) {
    instance.connectivityStateUseCase = useCase;
  }
}
