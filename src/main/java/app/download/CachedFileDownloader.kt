/*
 * Downloads a URL's body into a file in the injected cache directory and returns that file's path,
 * or logs the IOException and returns an empty string. The file name is the MD5 hex of the URL's
 * last path segment, so fileFor can locate a cached file without downloading, and URLs ending in
 * the same segment map to one file.
 */
package app.download

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import koin.CacheDirectory
import ui.ErrorLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.net.URL
import java.net.URLConnection
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class CachedFileDownloader(@CacheDirectory private val cacheFile: File) {
    fun download(url: String): String {
        return try {
            val file = fileFor(url)
            val conn = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
            conn.connect()
            val input = conn.inputStream
            input.use {
                // Both streams are closed by use, even when copying throws.
                FileOutputStream(file).use { output -> input.copyTo(output) }
            }
            file.path
        } catch (e: IOException) {
            ErrorLogger.log(e)
            ""
        }
    }

    fun fileFor(url: String) = File(cacheFile, hashUrl(fileNameFromUrl(url)))

    private fun hashUrl(url: String): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(url.toByteArray(Charset.forName("US-ASCII")))

            val md5bytes = digest.digest()
            val bigInt = BigInteger(1, md5bytes)
            // The width is twice the byte count, so 16 MD5 bytes give a zero-padded 32-character
            // hex name even when leading bytes are zero.
            String.format("%0" + (md5bytes.size shl 1) + "x", bigInt)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A URL with no path, such as a bare host, throws IllegalArgumentException, which download
     * does not catch because it catches only IOException.
     */
    private fun fileNameFromUrl(url: String) =
        Uri.parse(url).lastPathSegment
            ?: throw IllegalArgumentException("url $url has no parsable path")
}
