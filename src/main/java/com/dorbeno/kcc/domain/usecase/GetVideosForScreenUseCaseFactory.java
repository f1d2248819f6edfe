/*
 * Supplies GetVideosForScreenUseCase objects that combine a CoroutineDispatcher with a
 * SharedKccApi; get() resolves the dispatcher and then the API from their providers and passes
 * both to newInstance.
 */
package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.shared.kcc.SharedKccApi;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetVideosForScreenUseCaseFactory implements javax.inject.Provider<GetVideosForScreenUseCase> {
  private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Provider for the shared API object; it is consulted on every get(), so the factory holds no
   * API instance itself.
   */
  private final javax.inject.Provider<SharedKccApi> apiProvider;

  public GetVideosForScreenUseCaseFactory(javax.inject.Provider<CoroutineDispatcher> dispatcherProvider,
      javax.inject.Provider<SharedKccApi> apiProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetVideosForScreenUseCase get() {
    return newInstance(dispatcherProvider.get(), apiProvider.get());
  }

  public static GetVideosForScreenUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider, javax.inject.Provider<SharedKccApi> apiProvider) {
    return new GetVideosForScreenUseCaseFactory(dispatcherProvider, apiProvider);
  }

  /**
   * Argument order is dispatcher first, API second, matching the use case constructor it calls.
   */
  public static GetVideosForScreenUseCase newInstance(CoroutineDispatcher dispatcher,
      SharedKccApi api) {
    return new GetVideosForScreenUseCase(dispatcher, api);
  }
}
