/*
 * Contract that BaseJobService.injectIfNeeded casts its generated component to, so it can inject a
 * ResourceDownloaderJobService.
 */
package com.dorbeno.app.manager.jobs;

public interface ResourceDownloaderJobInjector {
    void injectService(ResourceDownloaderJobService jobService);
}
