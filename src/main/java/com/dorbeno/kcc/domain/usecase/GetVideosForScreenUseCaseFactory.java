package com.dorbeno.kcc.domain.usecase;

import com.dorbeno.shared.kcc.SharedKccApi;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a GetVideosForScreenUseCase from a CoroutineDispatcher and a SharedKccApi, in the same
 * shape as the LoadScreenUseCase factory.
 */
public final class GetVideosForScreenUseCaseFactory implements ff.a_2<GetVideosForScreenUseCase> {
  private final ff.a_2<CoroutineDispatcher> dispatcherProvider;

  private final ff.a_2<SharedKccApi> apiProvider;

  public GetVideosForScreenUseCaseFactory(ff.a_2<CoroutineDispatcher> dispatcherProvider,
      ff.a_2<SharedKccApi> apiProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public GetVideosForScreenUseCase get() {
    // Nothing is cached: each get() calls newInstance, so callers receive a distinct use case
    // every time.
    return newInstance(dispatcherProvider.get(), apiProvider.get());
  }

  public static GetVideosForScreenUseCaseFactory create(
      ff.a_2<CoroutineDispatcher> dispatcherProvider, ff.a_2<SharedKccApi> apiProvider) {
    return new GetVideosForScreenUseCaseFactory(dispatcherProvider, apiProvider);
  }

  public static GetVideosForScreenUseCase newInstance(CoroutineDispatcher dispatcher,
      SharedKccApi api) {
    return new GetVideosForScreenUseCase(dispatcher, api);
  }
}
