package app.trainings.state

import android.net.Uri

/**
 * What StateTrainingFinishing keeps across re-entry: the countdown, whether it is paused or has
 * started, and the completion audio.
 */
class SavedTrainingData {
    var countdown: Int = 0
    var isPaused: Boolean = false
    var isCountdownStarted: Boolean = false
    var uri: Uri? = null
}
