/*
 * Shows the video step of a universal card and records what the user does with it. loadVideo takes
 * the first video player component of the first screen and publishes a cached local URI for it; if
 * no cached copy exists, it starts a download and publishes the remote URL instead. Close,
 * keep-watching and stop actions update the visibility LiveData, fire one-shot events and send
 * tracking calls. loadVideo must run before emitVideoComplete or stopVideoClicked, because both
 * read the lateinit cardOffer.
 */
package com.dorbeno.app.view.trainings.universalcard

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.VideoCompleteParameter
import com.dorbeno.app.model.VideoMedia
import com.dorbeno.app.model.VideoPlayerUniversalComponent
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.model.tracking.param.VideoEvent
import com.dorbeno.app.usecase.VideoDownloadUseCase
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.usecase.universalcard.DisengageUniversalCardUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import app.tracking5.ScreenTracker
import app.tracking5.SelectButtonTracker
import app.tracking5.VideoTracker
import kotlinx.coroutines.launch

class VideoComponentViewModel(
    private val disengageUniversalCardUseCase: DisengageUniversalCardUseCase,
    private val cardTrackingUseCase: CardTrackingUseCase,
    private val videoTrackingUseCase: VideoTracker,
    private val viewScreenTrackingUseCase: ScreenTracker,
    private val selectButtonTrackingUseCase: SelectButtonTracker,
    private val videoDownloadUseCase: VideoDownloadUseCase
) : CustomViewModel() {

    companion object {
        /**
         * Response id attached to every video tracking event sent from this view model.
         */
        private const val VIDEO_RESPONSE_ID = "universal_card_video_player_40"
    }


    /**
     * Assigned only in loadVideo, so reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cardOffer: CardOffer

    val finishEvent = SingleEventLiveData<Unit>()
    val closeEvent = SingleEventLiveData<Unit>()
    val keepWatchingVisible = MutableLiveData<Boolean>()
    val stopConfirmVisible = MutableLiveData<Boolean>()
    val videoCompleteEvent = SingleEventLiveData<VideoCompleteParameter>()
    val videoUri = SingleEventLiveData<Uri>()


    fun trackCancelDialogShown() {
        viewScreenTrackingUseCase.trackScreen(ScreenName.KaiaIntroVideoCancelDialog)
    }

    fun emitVideoComplete() {
        videoCompleteEvent.value = VideoCompleteParameter(cardOffer)
    }

    /**
     * Hides the keep-watching state, fires closeEvent and tracks a CLOSE command, and always
     * returns true.
     */
    fun closeVideoClicked(): Boolean {
        keepWatchingVisible.value = false
        closeEvent.clear()
        videoTrackingUseCase.trackVideo(
            VideoEvent(
                ScreenName.ThrContent,
                VIDEO_RESPONSE_ID,
                VideoEvent.Command.CLOSE
            )
        )
        return true
    }

    fun onPlaybackChanged(isPlaying: Boolean) {
        // Maps the player state to one tracking command: true sends PLAY and false sends PAUSE.
        videoTrackingUseCase.trackVideo(
            VideoEvent(
                ScreenName.ThrContent,
                VIDEO_RESPONSE_ID,
                if (isPlaying) VideoEvent.Command.PLAY else VideoEvent.Command.PAUSE
            )
        )
    }

    fun keepWatchingClicked() {
        selectButtonTrackingUseCase.trackButtonSelection(
            SelectButtonEvent(
                ScreenName.ThrContent,
                ButtonLabel.KeepWatchingKaiaIntroVideo
            )
        )
        keepWatchingVisible.value = true
    }

    fun stopVideoClicked() {
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
        selectButtonTrackingUseCase.trackButtonSelection(
            SelectButtonEvent(
                ScreenName.ThrContent,
                ButtonLabel.StopKaiaIntroVideo
            )
        )
        // The confirmation becomes visible at once, before the disengage call below has finished.
        stopConfirmVisible.value = true
        viewModelScope.launch {
            // Runs in viewModelScope, so the call is cancelled if the view model is cleared first.
            val result = disengageUniversalCardUseCase.execute(cardOffer)
            // A false result is only reported, and finishEvent still fires, so the screen closes
            // either way.
            if (!result) ErrorReporter.report("The video tile disengage was finished with error")
            finishEvent.clear()
        }
    }

    fun dismissKeepWatching() {
        keepWatchingVisible.value = false
    }

    fun loadVideo(universalCardComponentData: UniversalCardComponentData) {
        cardOffer = universalCardComponentData.cardOffer
        // Only the first screen is searched, and only its first VideoPlayerUniversalComponent is
        // used, so an empty screen list or a screen with no video gives null.
        val component = universalCardComponentData.screens
            .firstOrNull()
            ?.components
            ?.filterIsInstance<VideoPlayerUniversalComponent>()
            ?.firstOrNull()

        if (component == null) {
            // cardOffer has already been set above, so emitVideoComplete still works after this
            // error path.
            messages.value = "Incorrect screen component"
            return
        }
        val fileName = Utils.getFileName(component.data.resourceUrl.toUri())
        val folder = UriGenerator.MediaFolder.SCREEN_COMPONENT
        // A null result means no cached copy exists for this file name in the screen-component
        // folder.
        var uri = videoDownloadUseCase.getVideoUri(VideoMedia(fileName, folder))

        // Not cached locally yet: start the download and stream from the remote URL meanwhile
        if (uri == null) {
            videoDownloadUseCase.downloadVideo(fileName, folder)
            uri = component.data.resourceUrl.toUri()
        }
        videoUri.value = uri
    }
}
