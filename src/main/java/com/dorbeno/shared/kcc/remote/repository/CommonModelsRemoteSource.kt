/*
 * Loads the shared detector models in one API call and hands the whole response to the detectors
 * mapper, which builds a single CommonModels value.
 */
package com.dorbeno.shared.kcc.remote.repository

import com.dorbeno.shared.kcc.domain.model.exercise.CommonModels
import com.dorbeno.shared.kcc.remote.api.KaiaApi
import app.mapper.DetectorsMapper

class CommonModelsRemoteSource(
    private val api: KaiaApi = KaiaApi,
    private val remoteDetectorsMapper: DetectorsMapper = DetectorsMapper()
) {
    suspend fun getCommonDetectorModels(): CommonModels =
        api.getCommonModels().let(remoteDetectorsMapper::map)
}
