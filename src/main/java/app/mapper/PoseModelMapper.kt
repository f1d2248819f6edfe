/*
 * Converts a remote pose model into the domain PoseModel, mapping its keypoint taxonomy and
 * filling in the Android-specific input and output sizes.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.PoseModel
import com.dorbeno.shared.kcc.remote.model.RemotePoseModel

class PoseModelMapper(
    private val keypointTaxonomyMapper: KeypointTaxonomyMapper = KeypointTaxonomyMapper()
) {
    @Suppress("CyclomaticComplexMethod")
    fun toPoseModel(model: RemotePoseModel?): PoseModel {
        // A null model is rejected with NullPointerException rather than mapped to null, unlike
        // the nullable mappers alongside it.
        if (model == null) throw NullPointerException("Missing pose model")
        return PoseModel(
            id = model.id,
            name = model.name,
            tag = model.tag,
            isDefault = model.isDefault,
            keypointTaxonomy = keypointTaxonomyMapper.toKeypointTaxonomy(model.keypointTaxonomy),
            fps = model.fps,
            confidenceThreshold = model.confidenceThreshold,
            androidModelDataUrl = "https://files.example/posemodel/keypoint_nhwc.data",
            androidModelGraphUrl = "https://files.example/posemodel/keypoint_nhwc.pb",
            androidInputHeight = model.inputHeight ?: 256,
            androidInputWidth = model.inputWidth ?: 192,
            androidOutputHeight = model.outputHeight ?: 64,
            androidOutputWidth = model.outputWidth ?: 48,
            modelUrl = model.modelUrl,
            temporalRefinerURL = model.temporalRefinerModelURL,
            temporalRefinerPastFrames = model.temporalRefinerPastFrames,
            modelTaxonomy = model.modelTaxonomy
        )
    }
}
