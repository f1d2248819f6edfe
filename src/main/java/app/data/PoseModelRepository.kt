/*
 * Supplies pose models by preferring the local PoseModelConfig list and falling back to a remote
 * source built from the given KaiaApi.
 */
package app.data

import app.exercise.detection.PoseModelConfig
import com.dorbeno.shared.kcc.domain.model.exercise.PoseModel
import com.dorbeno.shared.kcc.remote.api.KaiaApi
import com.dorbeno.shared.kcc.remote.repository.PoseModelRemoteSource

class PoseModelRepository(
    api: KaiaApi = KaiaApi,
    private val remote: PoseModelRemoteSource = PoseModelRemoteSource(api),
    private val local: PoseModelConfig = PoseModelConfig(),
) {
    suspend fun getPoseModels(): List<PoseModel> {
        val cached = local.poseModels
        // An empty local list counts as missing and triggers the remote fetch. This method does
        // not write the remote result back into the local config.
        if(cached.isNotEmpty()){
            return cached
        }
        return remote.getPoseModels()
    }
}
