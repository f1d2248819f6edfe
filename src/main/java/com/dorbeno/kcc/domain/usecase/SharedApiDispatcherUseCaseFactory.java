/*
 * Supplies LoadScreenUseCase objects that take a CoroutineDispatcher and a SharedKccApi; get()
 * fetches both from their providers on each call and hands them to newInstance for construction.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.shared.kcc.SharedKccApi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SharedApiDispatcherUseCaseFactory implements javax.inject.Provider<LoadScreenUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  private final javax.inject.Provider<SharedKccApi> apiProvider;

  public SharedApiDispatcherUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<SharedKccApi> apiProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoadScreenUseCase get() {
    // The dispatcher is resolved before the API since arguments evaluate left to right; the same
    // pair of provider types feeds GetVideosForScreenUseCaseFactory.
    return newInstance(dispatcherProvider.get(), apiProvider.get());
  }

  public static SharedApiDispatcherUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider, javax.inject.Provider<SharedKccApi> apiProvider) {
    return new SharedApiDispatcherUseCaseFactory(dispatcherProvider, apiProvider);
  }

  public static LoadScreenUseCase newInstance(CoroutineDispatcher dispatcher, SharedKccApi api) {
    return new LoadScreenUseCase(dispatcher, api);
  }
}
