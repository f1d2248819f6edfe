package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.Video
import com.dorbeno.shared.kcc.remote.model.RemoteVideo

/**
 * Mapper class for transforming RemoteVideo to Video.
 */
object VideoMapper {

    /**
     * Null input yields null; otherwise the fields are copied one to one.
     */
    fun map(from: RemoteVideo?): Video? = from?.let {
        Video(id = it.id, filename = it.filename, url = it.url)
    }
}
