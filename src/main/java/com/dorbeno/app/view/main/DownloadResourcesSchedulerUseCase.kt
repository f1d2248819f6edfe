package com.dorbeno.app.view.main

/**
 * The resource download scheduler under the name the therapy week uses.
 */
typealias DownloadResourcesSchedulerUseCase = MainCallbacks

/**
 * Schedules the resource download, as on start.
 */
fun MainCallbacks.schedule() = onStartAction()
