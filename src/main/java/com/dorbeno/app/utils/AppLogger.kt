package com.dorbeno.app.utils

import crashlog.CrashlogTree
import gdpr.GdprCrashlogUseCase
import timber.log.Timber

/**
 * App-wide log facade over Timber. Nothing reaches the crash log until init has planted its tree,
 * which writes through the GDPR crash-log use case.
 */
object AppLogger {

    fun init(gdprCrashlogUseCase: GdprCrashlogUseCase) {
        Timber.plant(CrashlogTree(gdprCrashlogUseCase))
    }

    fun log(message: String) = Timber.i(message)

    fun info(message: String) = Timber.i(message)

    fun debug(message: String) = Timber.d(message)

    fun warning(message: String) = Timber.w(message)

    fun error(message: String) = Timber.e(message)

    fun logError(message: String, throwable: Throwable? = null) = Timber.e(throwable, message)

    fun logException(throwable: Throwable) = Timber.e(throwable)
}
