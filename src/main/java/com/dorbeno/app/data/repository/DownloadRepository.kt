package com.dorbeno.app.data.repository

/**
 * Runs download tasks in the background; cancel stops every submitted task that matches.
 */
interface DownloadRepository {
    fun <T> submit(task: DownloadTaskExecutor.Task<T>)

    fun <T> cancel(task: DownloadTaskExecutor.Task<T>)
}
