/*
 * Mutable slots for one run's configs; the three lateinit ones throw if read before they are
 * assigned, while exerciseConfig may stay null.
 */
package com.dorbeno.kcc.data.repository

import app.config.ExerciseBodyPositionConfig
import app.config.ExerciseExecutionConfig
import app.config.SessionConfig
import app.config.WarmupConfig

/* Holds the configurations for the current execution */
class ConfigHolder {
    var exerciseConfig: ExerciseExecutionConfig? = null
    lateinit var warmupConfig: WarmupConfig
    lateinit var sessionConfig: SessionConfig
    lateinit var exerciseBodyPositionConfig: ExerciseBodyPositionConfig
}
