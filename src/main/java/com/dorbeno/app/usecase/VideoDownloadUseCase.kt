/*
 * Downloads and caches videos through a download repository, building each video's URI from its
 * file name and media folder. A single download submits one cache task whose listener forwards
 * either the file or an error. A batch download chains these one at a time, recursing from each
 * success callback, so files download in list order and the first failure stops the batch. A
 * cached URI can also be looked up without downloading.
 */
package com.dorbeno.app.usecase

import android.net.Uri
import com.dorbeno.app.data.repository.DownloadRepository
import com.dorbeno.app.data.repository.downloadertask.VideoCacheTask
import com.dorbeno.app.model.VideoMedia
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.UriGenerator.MediaFolder
import com.dorbeno.app.utils.UriGenerator.MediaFolder.BODY
import com.dorbeno.app.utils.UriGenerator.MediaFolder.BODY_LOOP
import com.dorbeno.app.utils.UriGenerator.MediaFolder.SCREEN_COMPONENT
import com.dorbeno.app.utils.UriGenerator.MediaType
import java.io.File

class VideoDownloadUseCase(private val downloadRepository: DownloadRepository) {

    private fun buildVideoUri(s: String, folder: MediaFolder): Uri = UriGenerator.createMediaUri(
        MediaType.VIDEO,
        folder,
        when (folder) {
            // Loop videos get a suffix, so "intro" becomes "intro-loop"; BODY and SCREEN_COMPONENT
            // use the name unchanged.
            BODY_LOOP -> "${s}-loop"
            BODY, SCREEN_COMPONENT -> s
            else -> TODO("no support yet for media folder $folder")
        }
    )

    // Downloads the files one after another, starting at the given index
    private fun downloadSequentially(
        index: Int,
        mediaFiles: List<VideoMedia>,
        callback: Callback<Unit>?
    ) {
        // Reaching the list size ends the chain, so an empty list succeeds at once.
        if (index == mediaFiles.size) {
            callback?.onSuccess(Unit)
            return
        }
        downloadVideo(mediaFiles[index].mediaFile, mediaFiles[index].mediaFolder,
            object: Callback<File> {
                override fun onSuccess(data: File) {
                    downloadSequentially(index + 1, mediaFiles, callback)
                }
                override fun error(message: String?, error: Throwable?) {
                    // The failure is passed on and the remaining files are not attempted.
                    callback?.error(message, error)
                }
            }
        )
    }

    fun downloadVideo(
        mediaFile: String,
        mediaFolder: MediaFolder,
        callback: Callback<File>? = null
    ) = downloadRepository.submit(
        VideoCacheTask(
            requestUri = buildVideoUri(mediaFile, mediaFolder),
            listener = { file ->
                if (file == null || callback == null) {
                    // A null file goes to error; when the callback is null, this safe call does
                    // nothing and the download result is dropped.
                    callback?.error()
                } else {
                    callback.onSuccess(file)
                }
            })
    )

    fun downloadVideos(mediaFiles: List<VideoMedia>, callback: Callback<Unit>?) {
        downloadSequentially(0, mediaFiles, callback)
    }

    /**
     * The task is built only to look up the cached URI and is never submitted, so no download
     * starts here.
     */
    fun getVideoUri(videoMedia: VideoMedia): Uri? {
        return VideoCacheTask(
            buildVideoUri(videoMedia.mediaFile, videoMedia.mediaFolder)
        ).getCachedUri()
    }
}
