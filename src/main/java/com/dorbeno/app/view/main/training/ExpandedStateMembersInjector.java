package com.dorbeno.app.view.main.training;

import com.dorbeno.app.usecase.ConnectivityStateUseCase;

import rd.a_2;

public final class ExpandedStateMembersInjector implements a_2<ExpandedStateActivity> {
  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectUseCase(ExpandedStateActivity instance, ConnectivityStateUseCase useCase) {
    instance.connectivityStateUseCase = useCase;
  }
}
