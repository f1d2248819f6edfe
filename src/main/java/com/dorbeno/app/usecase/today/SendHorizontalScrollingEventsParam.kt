/*
 * Carries a horizontal scroll's direction, carousel tracking name and row index.
 */
package com.dorbeno.app.usecase.today

data class SendHorizontalScrollingEventsParam(
    val leftDirection: Boolean,
    val trackingName: String?,
    val rowIndex: Int
)
