/*
 * Downloads a video into the video cache directory and returns the local file, relying only on the
 * file's presence on disk rather than an in-memory map; pruning starts once the directory holds
 * more than 20 entries.
 */
package com.dorbeno.app.data.repository.downloadertask

import android.net.Uri
import com.dorbeno.app.data.repository.DownloadTaskExecutor
import java.io.File

class VideoCacheTask(
    private val requestUri: Uri,
    private val listener: ((File?) -> Unit)? = null,
) : BaseCacheTask<File?>(VIDEO_CACHE, VIDEO_CACHE_SIZE, listener) {

    override fun matches(other: DownloadTaskExecutor.Task<*>): Boolean {
        if (other !is VideoCacheTask) {
            return false
        }
        return other.requestUri == requestUri
    }

    override fun load(cacheDir: File): File? {
        val cacheFile = if (requestUri.path != null) {
            File(cacheDir, requestUri.path!!)
        } else {
            return null
        }

        if (!cacheFile.exists()) {
            cacheFile.parentFile?.mkdirs()
            downloadToFile(cacheFile, requestUri.toString())
        }

        return cacheFile
    }

    /**
     * Builds the same path as load but never downloads, returning a file URI only when the video
     * is already cached.
     */
    fun getCachedUri(): Uri? {
        val cacheFile = if (requestUri.path != null) {
            File(getCacheDir(), requestUri.path!!)
        } else {
            return null
        }
        return if (cacheFile.exists()) Uri.fromFile(cacheFile) else null
    }

    companion object {
        private const val VIDEO_CACHE = "video_cache"
        private const val VIDEO_CACHE_SIZE = 20
    }
}
