package com.dorbeno.app.view.main.managedata

import com.dorbeno.app.data.repository.DownloadTaskExecutor
import com.dorbeno.app.utils.ErrorReporter
import java.io.File
import java.io.IOException
import kh.c
import kh.j
import okhttp3.b0_2

class ResponseFileWriter(
) {
    /**
     * On IOException the error is reported and null is returned, which sends callers to their
     * failure branch.
     */
    fun writeResponseToFile(response: b0_2, fileName: String): File? {
        try {
            val cacheSystemDirectory = DownloadTaskExecutor.instance.systemCacheDir.absoluteFile
            val destinationFile = File(cacheSystemDirectory, fileName)
            val sink = destinationFile.j().c()
            sink.H0(response.s())
            sink.close()
            return destinationFile
        }catch (ex: IOException){
            ErrorReporter.report(ex)
            return null
        }
    }
}
