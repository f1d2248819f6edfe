package com.dorbeno.tracking

import co.touchlab.kermit.a_2
import co.touchlab.kermit.b_2

object Logger {
    private val logger = b_2(a_2())

    fun d(string: String) {
        logger.j("KaiaTracker").d { string }
    }

    /**
     * throwable may be null and is passed on as given.
     */
    fun e(string: String, throwable: Throwable?) {
        logger.j("KaiaTracker").g(throwable) { string }
    }
}
