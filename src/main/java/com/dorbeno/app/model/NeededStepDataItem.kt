/*
 * Pairs a start and an end timestamp without checking their order.
 */
package com.dorbeno.app.model

import java.time.LocalDateTime

class NeededStepDataItem(val startsAt: LocalDateTime, val endsAt: LocalDateTime)
