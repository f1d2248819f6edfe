/*
 * Reports video commands to KaiaTracker. trackVideoCommand maps the event's screen name through
 * EventScreenNameMapper and its command through VideoCommandMapper, and passes the video name
 * between them unchanged. No state is kept between calls.
 */
package app.tracking2

import app.tracking.mapping.EventScreenNameMapper
import app.tracking.mapping.VideoCommandMapper
import com.dorbeno.app.model.tracking.param.VideoEvent
import com.dorbeno.tracking.KaiaTracker

class VideoTrackingReporter(
    private val screenMapper: EventScreenNameMapper,
    private val videoCommandMapper: VideoCommandMapper,
    private val kaiaTracker: KaiaTracker
) {

    // EVENT TRACKING
    fun trackVideoCommand(videoEvent: VideoEvent) {
        kaiaTracker.trackVideoCommand(
            screenMapper.toEventScreenName(videoEvent.screenName),
            videoEvent.videoName,
            videoCommandMapper.toVideoCommand(videoEvent.videoCommand)
        )
    }

}
