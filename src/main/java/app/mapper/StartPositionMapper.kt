/*
 * Builds a StartPosition from its remote form. Each anchor goes through AnchorMapper and the
 * spoken instruction through AudioMapper, while the remaining fields are copied as they are.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.StartPosition
import com.dorbeno.shared.kcc.remote.model.RemoteStartPosition

class StartPositionMapper(
    private val anchorMapper: AnchorMapper = AnchorMapper(),
    private val audioMapper: AudioMapper = AudioMapper
) {
    /**
     * Anchors keep their remote order and count, since map never drops entries.
     */
    fun toStartPosition(from: RemoteStartPosition): StartPosition = StartPosition(
        id = from.id,
        name = from.name,
        imageUrl = from.imageUrl,
        anchors = from.anchors.map { anchorMapper.map(it) },
        audioInstruction = audioMapper.map(from.audioInstruction),
        keypointTaxonomyId = from.keypointTaxonomyId,
        bodyOrientation = from.bodyOrientation
    )
}
