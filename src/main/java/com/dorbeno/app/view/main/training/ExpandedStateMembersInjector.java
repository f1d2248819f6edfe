package com.dorbeno.app.view.main.training;

import com.dorbeno.app.usecase.ConnectivityStateUseCase;

import dagger.MembersInjector;

public final class ExpandedStateMembersInjector implements MembersInjector<ExpandedStateActivity> {
  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectUseCase(ExpandedStateActivity instance, ConnectivityStateUseCase useCase) {
    instance.connectivityStateUseCase = useCase;
  }
}
