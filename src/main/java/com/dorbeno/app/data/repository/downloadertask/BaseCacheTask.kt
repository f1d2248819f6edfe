/*
 * Base for tasks that download a URL into a per-type cache directory and turn that file into a
 * result. compute makes sure the directory exists, prunes old files, then hands the directory to
 * the subclass's load, which calls downloadToFile when the file is missing. Downloads go through a
 * temporary file that is renamed once complete.
 */
package com.dorbeno.app.data.repository.downloadertask

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dorbeno.app.data.repository.DownloadTaskExecutor
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.util.Calendar

abstract class BaseCacheTask<T>(
    private val cacheDirName: String,
    private val maxCachedFiles: Int,
    callback: ((T?) -> Unit)?
) : DownloadTaskExecutor.Task<T>(callback) {

    private fun copyStream(inputStream: InputStream, output: FileOutputStream): Long {
        val buffer = ByteArray(BUFFER_ALLOCATION_SIZE)
        var bytesTransferred: Long = 0
        var nRead = inputStream.read(buffer)
        // read returns -1 at end of stream; checking the interrupt flag on each 8192-byte chunk
        // lets a cancelled task stop mid-download with an InterruptedException, and the use blocks
        // in downloadToFile still close both streams.
        while (nRead >= 0) {
            if (Thread.currentThread().isInterrupted) {
                throw InterruptedException("The stream was closed by interruption")
            }
            output.write(buffer, 0, nRead)
            bytesTransferred += nRead
            nRead = inputStream.read(buffer)
        }
        return bytesTransferred
    }

    private fun ensureCacheDir() {
        val fileCacheDir = getCacheDir()
        if (!fileCacheDir.exists()) {
            fileCacheDir.mkdirs()
        }
    }

    // Once the cache holds too many entries, deletes the files modified before today,
    // keeping the newest maxCachedFiles of them.
    private fun pruneOldFiles(fileCacheDir: File) {
        // walk counts the directory itself and any subdirectories along with files, and the filter
        // below walks the tree a second time.
        val fileSequence = fileCacheDir.walk()
        val fileCount = fileSequence.count()

        if (fileCount > maxCachedFiles) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0

            val midnightToday = calendar.timeInMillis

            val olderFiles = fileSequence
                .filter { it.lastModified() < midnightToday }
                .toList()

            // Example: with maxCachedFiles 20 and 25 files older than midnight, the list is sorted
            // newest first and indices 20 to 24, the five oldest, are deleted; files modified
            // today are never removed.
            if (olderFiles.size > maxCachedFiles) {
                val list = olderFiles.sortedWith(ModifiedTimeComparator())
                val deleteList = list.subList(maxCachedFiles, list.size)
                for (file in deleteList) {
                    file.delete()
                }
            }
        }
    }

    private fun prepareCache() {
        ensureCacheDir()
    }

    override fun compute(): T {
        prepareCache()
        pruneOldFiles(getCacheDir())
        return load(getCacheDir())
    }

    // Downloads into a temporary file first and renames it to the cache file afterwards.
    protected fun downloadToFile(cacheFile: File, uriString: String) {
        val url = URL(uriString)
        // The connection is wrapped by Firebase Performance monitoring; connecting and reading
        // each time out after 30 seconds.
        val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
        urlConnection.setConnectTimeout(CONNECTION_TIMEOUT_MS)
        urlConnection.setReadTimeout(CONNECTION_TIMEOUT_MS)
        urlConnection.connect()

        // The temp file sits beside the cache file, so the cache file appears only once the whole
        // body is copied and subclass exists() checks do not see a partial download.
        val tempFile = File(cacheFile.parent, "${cacheFile.name}_temp")
        urlConnection.inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                copyStream(input, output)
            }
        }
        tempFile.renameTo(cacheFile)
    }

    protected abstract fun load(cacheDir: File): T

    protected fun getCacheDir(): File =
        File(DownloadTaskExecutor.getCacheDir(), cacheDirName)

    // Orders files from the most to the least recently modified.
    private class ModifiedTimeComparator : Comparator<File> {
        override fun compare(o1: File, o2: File): Int {
            return o2.lastModified().compareTo(o1.lastModified())
        }
    }

    companion object {
        private const val CONNECTION_TIMEOUT_MS = 30_000
        private const val BUFFER_ALLOCATION_SIZE = 8192
    }
}
