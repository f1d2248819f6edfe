/*
 * Maps a remote static video to a StaticVideo, or to null.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.StaticVideo
import com.dorbeno.shared.kcc.remote.model.RemoteStaticVideo

class StaticVideoMapper(
    private val videoMapper: VideoMapper = VideoMapper
) {
    /**
     * Returns null both for a null input and when VideoMapper yields null for the nested video.
     * return@let leaves only the let block, so no partly built StaticVideo is returned.
     */
    fun toStaticVideo(video: RemoteStaticVideo?): StaticVideo? = video?.let {
        StaticVideo(
            id = it.id,
            key = it.key,
            video = videoMapper.map(it.video) ?: return@let null
        )
    }
}
