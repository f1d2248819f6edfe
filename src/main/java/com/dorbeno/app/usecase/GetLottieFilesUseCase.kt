/*
 * Downloads a list of Lottie animation URLs concurrently on the IO dispatcher and returns the
 * loaded files keyed by each request URI string. Every URL is parsed and handed to the download
 * repository as a LottieCacheTask, whose callback resumes a suspended coroutine. URLs that fail to
 * load are reported and left out of the result.
 */
package com.dorbeno.app.usecase

import android.net.Uri
import com.dorbeno.app.data.repository.DownloadRepository
import com.dorbeno.app.data.repository.downloadertask.LottieCacheTask
import com.dorbeno.app.model.LottieCacheData
import com.dorbeno.app.utils.ErrorReporter
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class GetLottieFilesUseCase(
    private val downloadRepository: DownloadRepository,
) {
    /**
     * Turns the repository's callback into a suspend call that waits until the task reports back,
     * yielding null on failure; the callback must fire once, since a second resume throws and none
     * leaves the caller suspended.
     */
    private suspend fun downloadLottieFile(uri: Uri): File? {
        return suspendCoroutine { continuation ->
            downloadRepository.submit(
                task = LottieCacheTask(uri) { file ->
                    if (file == null) {
                        ErrorReporter.report("Cannot load lottie file $uri")
                    }
                    continuation.resume(file)
                },
            )
        }
    }

    suspend fun loadLottieFiles(urls: List<String>): Map<String, LottieCacheData> =
        withContext(Dispatchers.IO) {
            return@withContext urls.map {
                // Each URL gets its own child coroutine, so downloads overlap; if any child
                // throws, awaitAll fails the whole call.
                async {
                    val uri = Uri.parse(it)
                    downloadLottieFile(uri)?.let { f -> LottieCacheData(uri, f) }
                }
            }.awaitAll()
                .filterNotNull()
                .associateBy { it.requestUri.toString() }
        }
}
