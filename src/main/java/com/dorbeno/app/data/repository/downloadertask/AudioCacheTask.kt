/*
 * Fetches an audio file into the audio cache directory and returns its local file URI with its
 * duration. A map shared by all instances and guarded by one lock remembers results, so a later
 * task for the same URI skips the download and the duration lookup while the file still exists.
 * The map lives in memory only, while the files stay on disk across runs.
 */
package com.dorbeno.app.data.repository.downloadertask

import android.net.Uri
import com.dorbeno.app.data.repository.DownloadTaskExecutor
import com.dorbeno.app.utils.Utils
import java.io.File
import java.util.concurrent.locks.ReentrantLock

class AudioCacheTask(
    private val requestUri: Uri,
    private val listener: ((AudioCacheData?) -> Unit)? = null,
) : BaseCacheTask<AudioCacheData?>(AUDIO_CACHE, AUDIO_CACHE_SIZE, listener) {

    override fun matches(other: DownloadTaskExecutor.Task<*>): Boolean {
        if (other !is AudioCacheTask) {
            return false
        }
        return other.requestUri == requestUri
    }

    // Returns the cached data only while its file still exists.
    private fun findCached(cacheFile: File): AudioCacheData? {
        cacheLock.lock()
        try {
            val possibleResult = cacheByUri[requestUri]
            if (possibleResult != null && cacheFile.exists()) {
                return possibleResult
            }
            return null
        } finally {
            cacheLock.unlock()
        }
    }

    override fun load(cacheDir: File): AudioCacheData? {
        // The URI path is placed under cacheDir, so a path of /a/b.mp3 maps to cacheDir/a/b.mp3; a
        // URI with no path yields null.
        val cacheFile = if (requestUri.path != null) {
            File(cacheDir, requestUri.path!!)
        } else {
            return null
        }

        val cachedResult = findCached(cacheFile)
        if (cachedResult != null) {
            return cachedResult
        }

        // A file already on disk but not in the map, such as one left by an earlier run, is reused
        // without downloading; only its duration is read again.
        if (!cacheFile.exists()) {
            cacheFile.parentFile?.mkdirs()
            downloadToFile(cacheFile, requestUri.toString())
        }

        val localFileUri = Uri.fromFile(cacheFile)
        val audioFileDuration = Utils.getFileDuration(cacheFile)

        val audioCacheData = AudioCacheData(
            fileUri = localFileUri,
            duration = audioFileDuration,
        )

        cacheLock.lock()
        try {
            cacheByUri[requestUri] = audioCacheData
        } finally {
            cacheLock.unlock()
        }

        return audioCacheData
    }

    companion object {
        private const val AUDIO_CACHE = "audio_cache"
        private const val AUDIO_CACHE_SIZE = 100
        private val cacheLock = ReentrantLock()
        private val cacheByUri = mutableMapOf<Uri, AudioCacheData>()

        fun getCachedData(uri: Uri): AudioCacheData? {
            cacheLock.lock()
            val possibleResult = try {
                cacheByUri[uri]
            } finally {
                cacheLock.unlock()
            }
            return possibleResult
        }
    }
}
