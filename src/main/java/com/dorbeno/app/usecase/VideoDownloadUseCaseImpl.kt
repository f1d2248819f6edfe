/*
 * Downloads body instruction and loop videos: each file name becomes a media URI, fetched by a
 * task on the shared download executor, with optional connection measurement. Batch downloads
 * chain through callbacks, fetching each file's instruction then loop video, and stop at the first
 * error.
 */
package com.dorbeno.app.usecase

import android.net.Uri
import com.dorbeno.app.manager.DownloadTaskExecutor
import com.dorbeno.app.manager.downloadertask.FileDownloadTask
import com.dorbeno.app.utils.ConnectionMeasure
import com.dorbeno.app.utils.UriGenerator
import java.io.File

class VideoDownloadUseCaseImpl(
    private val connectionMeasure: ConnectionMeasure? = null
) : VideoDownloadUseCase {

    /**
     * Loop videos live in the BODY_LOOP folder with a "-loop" suffix, so "squat" with loop true
     * maps to squat-loop there.
     */
    private fun buildVideoUri(mediaFile: String, loop: Boolean): Uri {
        val isLoop = loop
        val folder = if (isLoop) UriGenerator.MediaFolder.BODY_LOOP else UriGenerator.MediaFolder.BODY
        val fileName = if (isLoop) "$mediaFile-loop" else mediaFile

        return UriGenerator.buildMediaUri(UriGenerator.MediaType.VIDEO, folder, fileName)
    }

    override fun downloadVideo(mediaFile: String, loop: Boolean, callback: DownloadCallback<File>?) {
        val uri = buildVideoUri(mediaFile, loop)
        val category = if (loop) "LOOP_VIDEO" else "INSTRUCTION_VIDEO"
        connectionMeasure?.startMeasure(category, uri)
        // A null file triggers onError; measurement stops after the callback, marked successful
        // only when a file was returned.
        DownloadTaskExecutor.instance.execute(FileDownloadTask(uri) { file ->
            if (file != null && callback != null) callback.onSuccess(file)
            else callback?.onError()
            connectionMeasure?.stopMeasure(category, file != null)
        })
    }

    override fun downloadVideos(mediaFiles: List<String>, callback: DownloadCallback<Unit>?) {
        downloadFrom(0, false, mediaFiles, callback)
    }

    // downloads the instruction video, then the loop video of each file in turn
    private fun downloadFrom(
        index: Int,
        loop: Boolean,
        mediaFiles: List<String>,
        callback: DownloadCallback<Unit>?
    ) {
        // Reached once every file's two videos have downloaded; an empty list succeeds
        // immediately.
        if (index == mediaFiles.size) {
            callback?.onSuccess(Unit)
            return
        }

        downloadVideo(mediaFiles[index], loop, object : DownloadCallback<File> {
            override fun onSuccess(data: File) {
                // Two files run as index 0 plain, 0 loop, 1 plain, then 1 loop.
                if (!loop) {
                    downloadFrom(index, true, mediaFiles, callback)
                } else {
                    downloadFrom(index + 1, false, mediaFiles, callback)
                }
            }

            override fun onError(s: String?, e: Throwable?) {
                callback?.onError(s, e)
            }
        })
    }
}
