/*
 * Loads detectors from the API and maps each one into the domain Detector model.
 */
package com.dorbeno.shared.kcc.remote.repository

import app.mapper.DetectorMapper
import com.dorbeno.shared.kcc.domain.model.exercise.Detector
import com.dorbeno.shared.kcc.remote.api.KaiaApi

class DetectorRemoteSource(
    private val api: KaiaApi = KaiaApi,
    private val detectorMapper: DetectorMapper = DetectorMapper()
) {
    /**
     * The result keeps the API list's order and size; nothing is filtered.
     */
    suspend fun getDetectors(): List<Detector> =
        api.getDetectors().map { detectorMapper.map(it) }
}
