package com.dorbeno.app.utils

import timber.log.Timber

/**
 * Reports errors to the crash log through Timber; the trees are planted by AppLogger.init.
 * report and logException record an exception, the log calls add lines to the crash log.
 */
object ErrorReporter {

    fun report(throwable: Throwable) = Timber.e(throwable)

    fun report(message: String, throwable: Throwable? = null) = Timber.e(throwable, message)

    fun logException(throwable: Throwable) = Timber.e(throwable)

    fun logError(message: String) = Timber.e(message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun error(message: String, throwable: Throwable?) = Timber.e(throwable, message)

    fun log(message: String) = Timber.i(message)

    fun info(message: String) = Timber.i(message)

    fun reportException(throwable: Throwable) = Timber.e(throwable)

    fun reportError(message: String) = Timber.e(message)

    fun logException(message: String, throwable: Throwable) = Timber.e(throwable, message)

    fun logMessage(message: String) = Timber.w(message)
}
