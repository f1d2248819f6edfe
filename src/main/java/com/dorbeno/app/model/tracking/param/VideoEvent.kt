/*
 * Reports a playback command issued on a named video, tagged with its screen.
 */
package com.dorbeno.app.model.tracking.param

import com.dorbeno.app.model.tracking.ScreenName

data class VideoEvent(
    val screenName: ScreenName,
    val videoName: String,
    val videoCommand: Command,
) {

    enum class Command {
        PLAY, PAUSE, CLOSE, FORWARD, REWIND, MUTE,
    }
}
