/*
 * Downloads a Lottie file into the lottie cache directory and returns the local file. A map shared
 * by all instances and guarded by one lock remembers loaded files, and a remembered file is
 * returned only while it still exists on disk; pruning starts once the directory holds more than
 * 1000 entries.
 */
package com.dorbeno.app.data.repository.downloadertask

import android.net.Uri
import com.dorbeno.app.data.repository.DownloadTaskExecutor
import java.io.File
import java.util.concurrent.locks.ReentrantLock

class LottieCacheTask(
    private val requestUri: Uri,
    private val listener: ((File?) -> Unit)?,
) : BaseCacheTask<File?>(LOTTIE_CACHE, LOTTIE_CACHE_SIZE, listener) {

    override fun matches(other: DownloadTaskExecutor.Task<*>): Boolean {
        if (other !is LottieCacheTask) {
            return false
        }
        return other.requestUri == requestUri
    }

    // Returns the cached file only while the cache file still exists.
    private fun findCached(cacheFile: File): File? {
        cacheLock.lock()
        return try {
            val cached = cacheByUri[requestUri]
            if (cached != null && cacheFile.exists()) cached else null
        } finally {
            cacheLock.unlock()
        }
    }

    /**
     * A null URI path returns null before the cache or network is touched; otherwise the path is
     * placed under cacheDir.
     */
    override fun load(cacheDir: File): File? {
        val cacheFile = if (requestUri.path != null) {
            File(cacheDir, requestUri.path!!)
        } else {
            return null
        }

        // A hit skips the existence check and the download.
        findCached(cacheFile)?.let { return it }

        if (!cacheFile.exists()) {
            cacheFile.parentFile?.mkdirs()
            downloadToFile(cacheFile, requestUri.toString())
        }

        cacheLock.lock()
        try {
            cacheByUri[requestUri] = cacheFile
        } finally {
            cacheLock.unlock()
        }

        return cacheFile
    }

    companion object {
        private const val LOTTIE_CACHE = "lottie_cache"
        private const val LOTTIE_CACHE_SIZE = 1000
        private val cacheLock = ReentrantLock()
        private val cacheByUri = mutableMapOf<Uri, File>()
    }
}
