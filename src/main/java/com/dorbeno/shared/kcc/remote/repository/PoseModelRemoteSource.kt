/*
 * Loads pose models from the API and converts each one into the domain PoseModel.
 */
package com.dorbeno.shared.kcc.remote.repository

import app.mapper.PoseModelMapper
import com.dorbeno.shared.kcc.domain.model.exercise.PoseModel
import com.dorbeno.shared.kcc.remote.api.KaiaApi

class PoseModelRemoteSource(
    private val api: KaiaApi = KaiaApi,
    private val poseModelMapper: PoseModelMapper = PoseModelMapper()
) {
    /**
     * The result keeps the API's order and count, so an empty response gives an empty list.
     */
    suspend fun getPoseModels(): List<PoseModel> =
        api.getPoseModels().map { poseModelMapper.toPoseModel(it) }
}
