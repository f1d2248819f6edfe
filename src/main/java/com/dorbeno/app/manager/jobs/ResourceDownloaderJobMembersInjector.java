/*
 * Fills four use-case fields of a ResourceDownloaderJobService through Dagger's MembersInjector.
 * The constructor stores one Provider per use case. injectMembers pulls a value from each Provider
 * in a fixed order and passes it to a static helper that writes one field directly. Other code can
 * also call the static helpers to set a single field without building an injector. The field names
 * differ from the helper names: the DownloadUseCase goes into audioDownloadUseCase, and the
 * EnvironmentFlagUseCase goes into isCopdUseCase.
 */
package com.dorbeno.app.manager.jobs;

import javax.inject.Provider;

import com.dorbeno.app.usecase.ImageLoaderUseCase;
import com.dorbeno.app.usecase.VideoDownloadUseCase;
import com.dorbeno.app.usecase.EnvironmentFlagUseCase;
import com.dorbeno.app.usecase.DownloadUseCase;

public final class ResourceDownloaderJobMembersInjector implements dagger.MembersInjector<ResourceDownloaderJobService> {
  private final Provider<DownloadUseCase> baseUseCaseProvider;

  private final Provider<ImageLoaderUseCase> imageLoaderUseCaseProvider;

  private final Provider<VideoDownloadUseCase> videoDownloadUseCaseProvider;

  private final Provider<EnvironmentFlagUseCase> syncUseCaseProvider;

  public ResourceDownloaderJobMembersInjector(Provider<DownloadUseCase> baseUseCaseProvider, Provider<ImageLoaderUseCase> imageLoaderUseCaseProvider, Provider<VideoDownloadUseCase> videoDownloadUseCaseProvider, Provider<EnvironmentFlagUseCase> syncUseCaseProvider) {
    this.baseUseCaseProvider = baseUseCaseProvider;
    this.imageLoaderUseCaseProvider = imageLoaderUseCaseProvider;
    this.videoDownloadUseCaseProvider = videoDownloadUseCaseProvider;
    this.syncUseCaseProvider = syncUseCaseProvider;
  }

  @Override
  public void injectMembers(ResourceDownloaderJobService instance) {
    // The Providers are queried on every call, so whether the service gets fresh or shared
    // instances depends on how each Provider is bound.
    injectBaseUseCase(instance, baseUseCaseProvider.get());
    injectImageLoaderUseCase(instance, imageLoaderUseCaseProvider.get());
    injectVideoDownloadUseCase(instance, videoDownloadUseCaseProvider.get());
    injectSyncUseCase(instance, syncUseCaseProvider.get());
  }


  /**
   * Assigns the field directly, so each target field on the service must stay visible to this
   * package.
   */
  public static void injectBaseUseCase(ResourceDownloaderJobService instance, DownloadUseCase baseUseCase) {
    instance.audioDownloadUseCase = baseUseCase;
  }

  public static void injectImageLoaderUseCase(ResourceDownloaderJobService instance,
                                              ImageLoaderUseCase imageLoaderUseCase) {
    instance.imageLoaderUseCase = imageLoaderUseCase;
  }

  public static void injectVideoDownloadUseCase(ResourceDownloaderJobService instance,
                                                VideoDownloadUseCase videoDownloadUseCase) {
    instance.videoDownloadUseCase = videoDownloadUseCase;
  }

  public static void injectSyncUseCase(ResourceDownloaderJobService instance,
                                       EnvironmentFlagUseCase syncUseCase) {
    instance.isCopdUseCase = syncUseCase;
  }
}
