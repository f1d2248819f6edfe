/*
 * Clamps a measured view size to at least 1 and logs a warning when it was below that: -3 gives 1,
 * and 240 stays 240.
 */
package com.dorbeno.app.utils

private val ToBitmapMeasureCheck =
    fun(measureWith: Int): Int {
        if (measureWith <= 0) {
            AppLogger.warning("MeasuredWith or MeasuredHeight of view is <= 0")
            return 1
        }
        return measureWith
    }
