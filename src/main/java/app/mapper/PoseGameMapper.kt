/*
 * Builds a WarmupGame from a remote pose game. Every level is mapped through PoseGameLevelMapper,
 * and the short and long coach video references are bundled into one MotionCoachIntroVideo.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.MotionCoachIntroVideo
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame.GameType
import com.dorbeno.shared.kcc.remote.model.RemotePoseGame

class PoseGameMapper(
    private val poseGameLevelMapper: PoseGameLevelMapper = PoseGameLevelMapper()
) {
    fun toWarmupGame(from: RemotePoseGame): WarmupGame = WarmupGame(
        difficulty = from.difficulty,
        levels = from.levels.map { poseGameLevelMapper.toPoseGameLevel(it) },
        type = when (from.type) {
            "staticTargets" -> GameType.STATIC_COINS
            "droppingTargets" -> GameType.DROPPING_COINS
            else -> GameType.STATIC_COINS
        },
        introVideo = MotionCoachIntroVideo(
            short = from.shortMotionCoachVideo,
            long = from.longMotionCoachVideo
        ),
    )
}
