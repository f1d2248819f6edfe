/*
 * Supplies detector definitions by preferring the local DetectorConfig list and falling back to a
 * remote source built from the given KaiaApi.
 */
package app.data

import app.exercise.detection.DetectorConfig
import com.dorbeno.shared.kcc.domain.model.exercise.Detector
import com.dorbeno.shared.kcc.remote.api.KaiaApi
import com.dorbeno.shared.kcc.remote.repository.DetectorRemoteSource

class ExerciseRepository2(
    api: KaiaApi = KaiaApi,
    private val remote: DetectorRemoteSource = DetectorRemoteSource(api),
    private val local: DetectorConfig = DetectorConfig(),
) {
    suspend fun getDetectors(): List<Detector> {

        val cached = local.detectors
        // An empty local list counts as missing and triggers the remote fetch. This method does
        // not write the remote result back into the local config.
        if(cached.isNotEmpty()){
            return cached
        }
        return remote.getDetectors()
    }
}
