package app.trainings.state

import com.dorbeno.app.view.trainings.UriPlaybackItem

/**
 * What StateExerciseExecuting keeps across leaving and re-entering: the second at which the hint
 * plays (endIndex), the second below which countdown cues play (startIndex) and the last queued
 * audio item.
 */
class TrainingSelection {
    var endIndex: Int? = null
    var startIndex: Int? = null
    var selectedTraining: UriPlaybackItem? = null
}
