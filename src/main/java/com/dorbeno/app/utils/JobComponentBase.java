/*
 * Joins the resource downloader job and device benchmark service injectors with the service
 * component interface.
 */
package com.dorbeno.app.utils;

public abstract class JobComponentBase implements com.dorbeno.app.manager.jobs.ResourceDownloaderJobInjector, com.dorbeno.kcc.utils.DeviceBenchmarkServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
