/*
 * Relays each VideoEvent to VideoTrackingReporter.trackVideoCommand with no transformation or
 * state of its own.
 */
package app.tracking5

import com.dorbeno.app.model.tracking.param.VideoEvent
import app.tracking2.VideoTrackingReporter

class VideoTracker(
    private val videoTrackingRepository: VideoTrackingReporter
) {

    fun trackVideo(videoEvent: VideoEvent) {
        videoTrackingRepository.trackVideoCommand(videoEvent)
    }

}
