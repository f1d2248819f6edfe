package app.exercise

import com.dorbeno.shared.kcc.common.domain.Timer

/**
 * Holds the warmup game's running timers: the level timeout and the no-movement timer. A null
 * timer is not running.
 */
object WarmupTimerRepository {
    var warmupTimer: Timer? = null
    var noMovementTimer: Timer? = null
}
