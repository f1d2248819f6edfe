package com.dorbeno.app.usecase

import com.dorbeno.app.manager.SharedPreferencesRepository
import com.dorbeno.app.utils.UriGenerator.MediaFolder

/**
 * Use case of the Day One card on the today screen: the welcome use case loads the day, and the
 * media downloader fetches each exercise's instruction and loop videos.
 */
class IntegratedDayOneTodayUseCase(
    private val welcomeUseCase: IntegratedDayWelcomeUseCase,
    videoDownloadUseCase: VideoDownloadUseCase,
    private val coachSessionHolder: SharedPreferencesRepository
) {
    val mediaDownloader = MediaDownloader(videoDownloadUseCase)

    fun loadContent(callback: (DayOneTodayContent?) -> Unit) {
        welcomeUseCase.fetchDayOne(LoadDayOneTodayContentCallback(this, callback))
    }

    class MediaDownloader(private val videoDownloadUseCase: VideoDownloadUseCase) {
        fun downloadMedia(mediaFile: String, loop: Boolean) =
            videoDownloadUseCase.downloadVideo(mediaFile, if (loop) MediaFolder.BODY_LOOP else MediaFolder.BODY)
    }
}
