package com.dorbeno.app.manager.jobs;

import com.dorbeno.app.usecase.ImageLoaderUseCase;
import com.dorbeno.app.usecase.VideoDownloadUseCase;
import com.dorbeno.app.usecase.EnvironmentFlagUseCase;
import com.dorbeno.app.usecase.DownloadUseCase;

/**
 * Each setter assigns a field directly, so the fields must be visible within this package.
 */
public final class ResourceDownloaderJobMembersInjector implements dagger.MembersInjector<ResourceDownloaderJobService> {

  /**
   * This writes audioDownloadUseCase; no field is named baseUseCase.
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

  /**
   * This writes isCopdUseCase, despite the method's name.
   */
  public static void injectSyncUseCase(ResourceDownloaderJobService instance,
                                       EnvironmentFlagUseCase syncUseCase) {
    instance.isCopdUseCase = syncUseCase;
  }
}
