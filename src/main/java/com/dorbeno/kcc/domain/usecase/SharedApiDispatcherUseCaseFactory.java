package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.shared.kcc.SharedKccApi;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a LoadScreenUseCase from a CoroutineDispatcher and a SharedKccApi, each read from its own
 * field.
 */
public final class SharedApiDispatcherUseCaseFactory implements ff.a_2<LoadScreenUseCase> {
  private final ff.a_2<CoroutineDispatcher> dispatcherProvider;

  private final ff.a_2<SharedKccApi> apiProvider;

  public SharedApiDispatcherUseCaseFactory(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<SharedKccApi> apiProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoadScreenUseCase get() {
    // A new LoadScreenUseCase is made on every call. The dispatcher is fetched before the api,
    // because Java evaluates arguments left to right.
    return newInstance(dispatcherProvider.get(), apiProvider.get());
  }

  public static SharedApiDispatcherUseCaseFactory create(
      ff.a_2<CoroutineDispatcher> dispatcherProvider, ff.a_2<SharedKccApi> apiProvider) {
    return new SharedApiDispatcherUseCaseFactory(dispatcherProvider, apiProvider);
  }

  public static LoadScreenUseCase newInstance(CoroutineDispatcher dispatcher, SharedKccApi api) {
    return new LoadScreenUseCase(dispatcher, api);
  }
}
