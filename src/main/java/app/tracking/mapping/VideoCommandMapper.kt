/*
 * Translates a video player command from the app's VideoEvent into the domain VideoCommand with
 * the same name. The when is exhaustive, so any new command must be mapped here before the code
 * compiles.
 */
package app.tracking.mapping

import com.dorbeno.app.model.tracking.param.VideoEvent
import com.dorbeno.tracking.domain.model.type.VideoCommand

class VideoCommandMapper {
    fun toVideoCommand(from: VideoEvent.Command): VideoCommand =
        when (from) {
            VideoEvent.Command.PLAY -> VideoCommand.PLAY
            VideoEvent.Command.PAUSE -> VideoCommand.PAUSE
            VideoEvent.Command.FORWARD -> VideoCommand.FORWARD
            VideoEvent.Command.REWIND -> VideoCommand.REWIND
            VideoEvent.Command.CLOSE -> VideoCommand.CLOSE
            VideoEvent.Command.MUTE -> VideoCommand.MUTE
        }
}
