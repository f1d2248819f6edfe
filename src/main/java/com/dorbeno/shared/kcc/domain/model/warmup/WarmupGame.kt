/*
 * Defines a warmup coin game by difficulty, ordered levels, game type and intro video, and ships
 * one ready-made static-coins game as a companion default. Each level ties one body joint to a
 * list of coordinate pairs and a display name, and the default builds nine such levels from
 * literal values. The default is a companion val, so it is built once, when the companion is first
 * touched, and that single instance is shared by every caller.
 */
package com.dorbeno.shared.kcc.domain.model.warmup

import com.dorbeno.shared.kcc.domain.model.body.Joint
import com.dorbeno.shared.kcc.domain.model.exercise.MotionCoachIntroVideo
import warmup.WarmupLevel

/**
 * All properties are vals, so changing a game means copy(...) or a new instance; levels is a
 * read-only List kept in the order the levels are declared.
 */
data class WarmupGame(
    val difficulty: Int,
    val levels: List<WarmupLevel>,
    val type: GameType,
    val introVideo: MotionCoachIntroVideo,
) {
    /**
     * Only STATIC_COINS is used by the default below; DROPPING_COINS matches the DROPPING type in
     * Coin, but nothing here links the two enums.
     */
    enum class GameType {
        STATIC_COINS,
        DROPPING_COINS
    }

    /**
     * Naming the companion Defaults lets callers write either WarmupGame.STATIC_COINS or
     * WarmupGame.Defaults.STATIC_COINS; another preset would be another val in this object.
     */
    companion object Defaults {
        /**
         * Difficulty 1 with nine levels (two ankles, two knees, two hips, two wrists and the
         * head), each holding three to seven pairs whose values all lie between 0 and 1; both
         * ankle levels reuse the same three pairs. The pairs are built with to from Double
         * literals, so they are Pair<Double, Double>, unlike Coin.position, which is Pair<Float,
         * Float>. Both intro video fields are null, so anything that plays the intro has to cope
         * with having no video.
         */
        val STATIC_COINS = WarmupGame(
            difficulty = 1,
            levels =
                listOf(
                    WarmupLevel(
                        jointType = Joint.JointType.AnkleLeft,
                        positions = listOf(
                            0.48 to 0.78,
                            0.453 to 0.737,
                            0.426 to 0.69,
                        ),
                        name = "Ankle Right"
                    ),
                    WarmupLevel(
                        jointType = Joint.JointType.AnkleRight,
                        positions = listOf(
                            0.48 to 0.78,
                            0.453 to 0.737,
                            0.426 to 0.69,
                        ),
                        name = "Ankle Left"
                    ),
                    WarmupLevel(
                        jointType = Joint.JointType.KneeLeft,
                        positions = listOf(
                            0.26 to 0.73,
                            0.24 to 0.687,
                            0.22 to 0.64,
                            0.526 to 0.73,
                            0.560 to 0.687,
                            0.2 to 0.6,
                            0.273 to 0.555
                        ),
                        name = "Knee Right"
                    ),
                    WarmupLevel(
                        jointType = Joint.JointType.KneeRight,
                        positions = listOf(
                            0.243 to 0.62,
                            0.323 to 0.68,
                            0.323 to 0.57,
                            0.563 to 0.64,
                            0.616 to 0.7,
                            0.243 to 0.52,
                            0.323 to 0.46,
                        ),
                        name = "Knee Left"
                    ),
                    WarmupLevel(
                        jointType = Joint.JointType.HipLeft,
                        positions = listOf(
                            0.576 to 0.58,
                            0.553 to 0.54,
                            0.580 to 0.51,
                            0.553 to 0.63,
                            0.540 to 0.63,
                        ),
                        name = "Hip Right"
                    ),
                    WarmupLevel(
                        jointType = Joint.JointType.HipRight,
                        positions = listOf(
                            0.420 to 0.580,
                            0.206 to 0.54,
                            0.233 to 0.51,
                            0.260 to 0.41,
                            0.273 to 0.55,
                        ),
                        name = "Hip Left"
                    ),
                    WarmupLevel(
                        jointType = Joint.JointType.WristLeft,
                        positions = listOf(
                            0.233 to 0.08,
                            0.566 to 0.35,
                            0.233 to 0.88,
                            0.326 to 0.18,
                            0.206 to 0.86,
                            0.566 to 0.83,
                            0.233 to 0.89,
                        ),
                        name = "Wrist Right"
                    ),
                    WarmupLevel(
                        jointType = Joint.JointType.WristRight,
                        positions = listOf(
                            0.326 to 0.08,
                            0.206 to 0.35,
                            0.193 to 0.88,
                            0.566 to 0.18,
                            0.233 to 0.86,
                            0.293 to 0.87,
                            0.206 to 0.89,
                        ),
                        name = "Wrist Left"
                    ),
                    WarmupLevel(
                        jointType = Joint.JointType.Head,
                        positions = listOf(
                            0.283 to 0.280,
                            0.576 to 0.35,
                            0.316 to 0.43,
                            0.376 to 0.45,
                            0.376 to 0.435,
                            0.616 to 0.41,
                            0.349 to 0.22,
                        ),
                        name = "Head"
                    )
                ),
            type = GameType.STATIC_COINS,
            introVideo = MotionCoachIntroVideo(
                short = null,
                long = null
            )
        )
    }
}
