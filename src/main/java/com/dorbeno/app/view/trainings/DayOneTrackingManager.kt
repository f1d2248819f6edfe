/*
 * Reports start, stop and finish events for one Day One module to Events.DayOneWorkout, choosing
 * the event by the type given at construction and tagging it with the body group. start and stop
 * send the timer's elapsed seconds, while finish sends no time and then resets the timer.
 */
package com.dorbeno.app.view.trainings

import com.dorbeno.app.manager.ElapsedTimer
import com.dorbeno.app.utils.Events
import java.util.concurrent.TimeUnit

/**
 * Manages the duration tracking of each module of Day One Workout (Phys module, Relax module, Workout)
 */
class DayOneTrackingManager(private val type: Type, private val bodyGroup: String) {

  private val timer = ElapsedTimer()
  /**
   * The conversion truncates to whole seconds, so 1999 ms is reported as 1.
   */
  private val elapsedSeconds: Long
    get() = TimeUnit.MILLISECONDS.toSeconds(timer.elapsedMillis())

  fun start() {
    val time = elapsedSeconds

    with(Events.DayOneWorkout) {
      when (type) {
        Type.PHYS_MODULE -> physModuleStarted(bodyGroup, time)
        Type.RELAX_MODULE -> relaxModuleStarted(bodyGroup, time)
        Type.WORKOUT -> workoutStarted(bodyGroup, time)
      }
    }
  }

  fun stop() {
    val time = elapsedSeconds

    with(Events.DayOneWorkout) {
      when (type) {
        Type.PHYS_MODULE -> physModuleStopped(bodyGroup, time)
        Type.RELAX_MODULE -> relaxModuleStopped(bodyGroup, time)
        Type.WORKOUT -> workoutStopped(bodyGroup, time)
      }
    }
  }

  fun finish() {
    with(Events.DayOneWorkout) {
      when (type) {
        Type.PHYS_MODULE -> physModuleFinished(bodyGroup)
        Type.RELAX_MODULE -> relaxModuleFinished(bodyGroup)
        Type.WORKOUT -> workoutFinished(bodyGroup)
      }
    }
    timer.reset()
  }

  enum class Type {
    PHYS_MODULE, RELAX_MODULE, WORKOUT
  }
}
