package numbers

import kotlin.math.roundToInt

/**
 * A duration in fractional minutes as whole minutes, rounded to the nearest minute.
 */
fun Float.toMinutes(): Int = roundToInt()
