/*
 * Serves data from a named subdirectory of the system cache directory on a background task,
 * pruning stale files before a subclass reads them. compute() runs in a fixed order: create the
 * directory, prune it, then hand it to the subclass's readCache. Subclasses can call
 * downloadToFile to fetch a URL into a file beside the target and then rename it onto the target.
 * The cache location is rebuilt on every access from the executor's cache directory and
 * cacheDirName.
 */
package com.dorbeno.app.manager.downloadertask

import com.dorbeno.app.manager.DownloadTaskExecutor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection
import java.util.Calendar

abstract class BaseCacheTask<out T : Any>(
    private val cacheDirName: String,
    private val maxCachedFiles: Int,
    callback: (T?) -> Unit,
) : DownloadTaskExecutor.Task<T?>(callback) {

    // Once the cache holds more than maxCachedFiles entries, keeps only the newest maxCachedFiles of the files modified before today
    private fun clearOldFiles(it: File) {
        // walk() yields the directory itself plus every nested entry. The lazy sequence is
        // traversed twice, once by count and once by filter.
        val files = it.walk()
        if (files.count() <= maxCachedFiles) {
            return
        }
        // Midnight today in the default time zone. Only files last modified before this instant
        // can be deleted.
        val current: Calendar = Calendar.getInstance()
        current.set(Calendar.HOUR_OF_DAY, 0)
        current.set(Calendar.MINUTE, 0)
        current.set(Calendar.SECOND, 0)
        current.set(Calendar.MILLISECOND, 0)
        val startTime: Long = current.getTimeInMillis()
        val filesForDeletion = files.filter { file -> file.lastModified() < startTime }.toList()
        // Example: with maxCachedFiles 5 and 8 files from before today, sorting newest first and
        // taking subList(5, 8) deletes the 3 oldest.
        if (filesForDeletion.size > maxCachedFiles) {
            val sortedFiles = filesForDeletion.sortedWith(NewestFirstComparator()).subList(maxCachedFiles, filesForDeletion.size)
            for (file in sortedFiles) {
                file.delete()
            }
        }
    }

    /**
     * The directory must exist before pruning and reading. The subclass sees it only after old
     * files are removed.
     */
    override fun compute(): T? {
        prepareCacheDirectory()
        clearOldFiles(cacheFile)
        return readCache(cacheFile)
    }

    private fun prepareCacheDirectory() {
        ensureCacheDirExists()
    }

    private fun ensureCacheDirExists() {
        val cacheFile = this.cacheFile
        if (!cacheFile.exists()) {
            cacheFile.mkdirs()
        }
    }

    abstract fun readCache(cacheFile: File): T?

    protected val cacheFile: File
        get() = File(DownloadTaskExecutor.getSystemCacheDir(), cacheDirName)

    /**
     * Both timeouts are 30 seconds. The target name is only renamed onto after the whole body has
     * been copied, so a failed download leaves only the "_temp" file behind.
     */
    protected fun downloadToFile(cacheFile: File, uriString: String) {
        val url = URL(uriString)
        val connection: URLConnection = url.openConnection()
        connection.setConnectTimeout(30000)
        connection.setReadTimeout(30000)
        connection.connect()
        val tmpFile = File(cacheFile.getParent(), cacheFile.getName() + "_temp")
        val stream: InputStream = connection.getInputStream()
        stream.use {
            FileOutputStream(tmpFile).use { cache ->
                copyStream(
                    stream,
                    cache
                )
            }
        }
        tmpFile.renameTo(cacheFile)
    }

    @Throws(IOException::class, InterruptedException::class)
    private fun copyStream(reader: InputStream, writer: FileOutputStream): Long {
        var writtenBytes: Long = 0
        var readBytes: Int
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        readBytes = reader.read(buffer)
        while (readBytes >= 0) {
            if (Thread.currentThread().isInterrupted()) {
                throw InterruptedException("The stream was closed by interruption")
            }
            writer.write(buffer, 0, readBytes)
            writtenBytes += readBytes.toLong()
            readBytes = reader.read(buffer)
        }
        return writtenBytes
    }

    /**
     * Casts both arguments to File and reverses the lastModified comparison, so the newest file
     * sorts first.
     */
    protected class NewestFirstComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val f1 = o1 as File
            val f2 = o2 as File
            return compareValues(f2.lastModified(), f1.lastModified())
        }
    }
}
