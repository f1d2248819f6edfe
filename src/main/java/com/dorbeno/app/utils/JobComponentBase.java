package com.dorbeno.app.utils;

/**
 * Gathers the injectors for the resource downloader job and the device benchmark service.
 */
public abstract class JobComponentBase implements com.dorbeno.app.manager.jobs.ResourceDownloaderJobInjector, com.dorbeno.kcc.utils.DeviceBenchmarkServiceInjector, ud.d_2, ae.a_2 {
}
