package com.dorbeno.shared.kcc.remote.repository

import com.dorbeno.shared.kcc.domain.model.warmup.WarmupGame
import com.dorbeno.shared.kcc.remote.api.KaiaApi
import app.mapper.PoseGameMapper

class PoseGameRemoteSource(
    private val api: KaiaApi = KaiaApi,
    private val poseGameMapper: PoseGameMapper = PoseGameMapper()
) {
    /**
     * Arguments go to the API unchecked: difficulty has no range check.
     * One response maps to one WarmupGame.
     */
    suspend fun getRandomPoseGame(
        difficulty: Int,
        type: String,
        language: String,
        firstTimeUser: Boolean
    ): WarmupGame =
        api.getRandomPoseGame(difficulty, type, language, firstTimeUser)
            .let(poseGameMapper::toWarmupGame)
}
