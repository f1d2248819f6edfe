/*
 * Enumerates warmup game state updates such as next level, pause, coin hit and completion.
 */
package com.dorbeno.shared.kcc.domain.model.warmup;

public enum WarmupGameStateUpdate {
    NEXT_LEVEL,
    COMPLETE,
    PAUSE,
    CONTINUE,
    NO_MOVEMENT_DETECTED,
    COIN_HIT,
}
