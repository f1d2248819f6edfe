/*
 * Writes debug and error messages through one Kermit logger backed by CommonLogger, tagging each
 * message KaiaTracker.
 */
package com.dorbeno.tracking

import co.touchlab.kermit.CommonLogger
import co.touchlab.kermit.Kermit

object Logger {
    private val logger = Kermit(CommonLogger())

    fun d(string: String) {
        logger.withTag("KaiaTracker").d { string }
    }

    fun e(string: String, throwable: Throwable?) {
        logger.withTag("KaiaTracker").e(throwable = throwable) { string }
    }
}
