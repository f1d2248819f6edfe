/*
 * Reports a video control command on a screen as one client-sourced event with area Lifecycle,
 * action Control and object type Video, sent through the injected TrackEvent each time track is
 * called.
 */
package app.tracking.events

import com.dorbeno.tracking.domain.model.type.VideoCommand
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource
import tracking.TrackEvent

class VideoEventTracker(private val trackEvent: TrackEvent) {
    data class Params(
        val screenName: EventScreenName,
        val videoName: String,
        val command: VideoCommand,
    )

    /**
     * command is sent as the command's name passed through Kotlin's locale-independent
     * lowercase(), so a constant named FastSeek goes out as fastseek; renaming the constant
     * changes the sent value, unlike the serializedName used by the other trackers.
     */
    fun track(params: Params) {
        trackEvent.send(
            TrackEvent.EventData(
                eventArea = EventArea.Lifecycle,
                eventAction = EventAction.Control,
                eventObjectType = EventObjectType.Video,
                eventSource = EventSource.Client,
                eventScreenName = params.screenName,
                "command" to params.command.name.lowercase(),
                "video_name" to params.videoName
            )
        )
    }

    private companion object
}
