/*
 * Streams an HTTP response body into a named file in the download cache directory and returns that
 * file. On an IOException it reports the error and returns null.
 */
package com.dorbeno.app.view.main.managedata

import com.dorbeno.app.data.repository.DownloadTaskExecutor
import com.dorbeno.app.utils.ErrorReporter
import java.io.File
import java.io.IOException
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

class ResponseFileWriter(
) {
    fun writeResponseToFile(response: ResponseBody, fileName: String): File? {
        try {
            val cacheSystemDirectory = DownloadTaskExecutor.getCacheDir().absoluteFile
            val destinationFile = File(cacheSystemDirectory, fileName)
            // File.sink opens without appending, so an existing file with the same name is
            // overwritten.
            val sink = destinationFile.sink().buffer()
            // use closes the sink even if writeAll throws, and closing flushes the buffered bytes
            // to the file.
            sink.use {
                sink.writeAll(response.source())
            }
            return destinationFile
        }catch (ex: IOException){
            ErrorReporter.report(ex)
            return null
        }
    }
}
