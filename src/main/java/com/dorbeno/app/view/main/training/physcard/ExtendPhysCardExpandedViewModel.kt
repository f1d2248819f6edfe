/*
 * Drives an expanded workout card screen: bindCardData stores the card and posts its description,
 * science tiles, pain text, tags, intro video, exercises, required items and rounds to LiveData,
 * then loads step images and prefetches the first exercise video. Later calls from the view track
 * analytics, switch intro playback and mute-text visibility, and check card access before
 * navigating to a round. The flags workoutStarted, firstPlay and hideSignalSent link startWorkout,
 * playIntroVideo, resumeIntroVideo and toggleMute. bindCardData must run first, since most methods
 * read the lateinit card data.
 */
package com.dorbeno.app.view.main.training.physcard

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tracking.RoundInfo
import app.tracking5.VideoTracker
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.Offline
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.model.ScienceItem
import com.dorbeno.app.model.VideoMedia
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.VideoEvent
import com.dorbeno.app.usecase.CardAccessUseCase
import com.dorbeno.app.usecase.ImageLoaderUseCase
import com.dorbeno.app.usecase.VideoDownloadUseCase
import com.dorbeno.app.usecase.PainHelpTextUseCase
import com.dorbeno.app.usecase.PainTagsBuilder
import com.dorbeno.app.usecase.ConnectivityStateUseCase
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.motioncoach.MotionCoachSessionState
import com.dorbeno.app.usecase.today.TrackSelectTileUseCase
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.isFalse
import com.dorbeno.app.utils.isTrue
import exercise.OverviewExercise
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Every dependency comes in through the constructor, and all output goes to the view through the
 * public LiveData fields below.
 */
class ExtendPhysCardExpandedViewModel(
    private val motionCoachAvailabilityUseCase: MotionCoachSessionState,
    private val physCardUseCase: CardAccessUseCase,
    private val imageLoaderUseCase: ImageLoaderUseCase,
    private val videoDownloadUseCase: VideoDownloadUseCase,
    private val whatToExpectPainAreaTextUseCase: PainHelpTextUseCase,
    private val sessionTagsCloudUseCase: PainTagsBuilder,
    private val cardTrackingUseCase: CardTrackingUseCase,
    private val videoTrackingUseCase: VideoTracker,
    private val trackSelectTileUseCase: TrackSelectTileUseCase,
    private val connectivityStateUseCase: ConnectivityStateUseCase
) : CustomViewModel() {

    companion object ViewModelDefaults {
        /**
         * startWorkout waits this many milliseconds before trying to hide the mute text.
         */
        private const val HIDE_MUTE_DELAY_MS = 3000L
        private const val EXPANDED_INTRO_TRACKING_NAME = "expanded_workout_intro_video"
    }

    val connectedEvent = SingleEventLiveData<Unit>()
    val offlineNoticeEvent = SingleEventLiveData<Unit>()
    private var introFlag = false
    /**
     * The first retry while offline takes the offline branch and sets introFlag. Later retries
     * take the connected branch even when still offline, until clearIntroFlag resets the flag.
     */
    fun handleConnectivityRetry() {
        if (connectivityStateUseCase.connectivityState.value == Offline && !introFlag) {
            introFlag = true
            offlineNoticeEvent.clear()
        } else {
            connectedEvent.clear()
        }
    }

    /**
     * This holds the roundNumber from trackRoundSelected, not a list position. OfferLoadCallback
     * reads it when access is granted.
     */
    private var currentRoundIndex = 0
    /**
     * Set only by bindCardData. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var extendedPhysCardData: ExtendPhysCardData
    private var workoutStarted = false
    private var firstPlay = true
    private var hideSignalSent = false
    /**
     * Assigned only when the card has at least one exercise, so trackRoundSelected needs that to
     * have happened.
     */
    private lateinit var roundsInformation: List<RoundInfo>
    val playPauseSignal = SingleEventLiveData<Boolean>()
    val muteTextVisible = MutableLiveData<Boolean>()
    val playbackPaused = MutableLiveData<Boolean>()
    val description = MutableLiveData<String>()
    val startSignal = SingleEventLiveData<Boolean>()
    val videoReady = MutableLiveData<Boolean>()
    val controlsVisible = MutableLiveData<Boolean>()
    val muteTextHideEvent = SingleEventLiveData<Unit>()
    val exerciseItems = SingleEventLiveData<List<OverviewExercise>>()
    val exerciseVideoUri = MutableLiveData<Uri>()
    val selectedExercise = MutableLiveData<Pair<PhysExercise, CardOffer>>()
    val requiredItemsEvent = SingleEventLiveData<List<RequiredItem>>()
    val roundsEvent = SingleEventLiveData<List<RoundInfo>>()
    val cardNavigationEvent = SingleEventLiveData<PhysCardViewModel.RoundSelection>()
    val errorMessageEvent = SingleEventLiveData<String>()
    val stepsLoadedEvent = SingleEventLiveData<Unit>()
    val scienceItemClickEvent = SingleEventLiveData<ScienceItem>()
    val scienceItems = MutableLiveData<List<ScienceItem>>()
    val introVideoUri = MutableLiveData<Uri>()
    val painAreaText = MutableLiveData<String>()
    val sessionTags = MutableLiveData<List<String>>()

    /**
     * A null title becomes an empty description. The intro video URI is posted only when present.
     */
    fun bindCardData(extendedPhysCardData: ExtendPhysCardData) {
        this.extendedPhysCardData = extendedPhysCardData
        description.postValue(extendedPhysCardData.title ?: "")
        scienceItems.postValue(PhysCardScienceItems.getScienceItems())
        painAreaText.postValue(whatToExpectPainAreaTextUseCase.painHelpText)
        sessionTags.postValue(sessionTagsCloudUseCase.painTags)
        extendedPhysCardData.videoExplanationUri?.let { introVideoUri.postValue(it) }
        loadRoundsAndExercises()
        loadStepImages()
    }

    /**
     * Nothing loads when physStepOffers is null. The first video download starts only after the
     * image callback succeeds.
     */
    private fun loadStepImages() {
        extendedPhysCardData.cardOffer.physStepOffers?.let { steps ->
            imageLoaderUseCase.loadImages(steps, object : EmptyResultCallback<Unit>() {
                override fun onSuccess(data: Unit) {
                    stepsLoadedEvent.clear()
                    downloadFirstVideo()
                }
            })
        }
    }

    /**
     * The same media file is requested for both the BODY and BODY_LOOP folders. This is skipped if
     * any link in the chain is null.
     */
    private fun downloadFirstVideo() {
        extendedPhysCardData.cardOffer.physStepOffers
            ?.firstOrNull()
            ?.physExercise
            ?.mediaFile
            ?.let { videoName ->
                videoDownloadUseCase.downloadVideo(videoName, UriGenerator.MediaFolder.BODY)
                videoDownloadUseCase.downloadVideo(videoName, UriGenerator.MediaFolder.BODY_LOOP)
            }
    }

    /**
     * The mute press is tracked every time, but the text only changes after startWorkout.
     */
    fun toggleMute() {
        videoTrackingUseCase.trackVideo(
            VideoEvent(
                ScreenName.ExpandedWorkout,
                EXPANDED_INTRO_TRACKING_NAME,
                VideoEvent.Command.MUTE
            )
        )
        if (!workoutStarted) return
        emitMuteHideOnce()
        // A null value counts as not true, so the first toggle on an unset field posts true.
        muteTextVisible.postValue(!muteTextVisible.value.isTrue)
    }

    fun clearIntroFlag() {
        introFlag = false
    }

    fun scienceClicked(scienceItem: ScienceItem, position: Int) = trackScienceClick(scienceItem, position)

    /**
     * The tile is reported in section 1 with a 1-based position. For example, adapter position 0
     * is sent as 1.
     */
    fun trackScienceClick(scienceItem: ScienceItem, position: Int) {
        trackSelectTileUseCase.trackTileSelect(
            ScreenName.ExpandedWorkout,
            "the-science-behind",
            1,
            position + 1,
            null, null, null
        )
        scienceItemClickEvent.value = scienceItem
    }

    /**
     * Runs at most once for the ViewModel's lifetime because hideSignalSent is never reset. Both
     * toggleMute and the delayed coroutine call it, so the lock keeps them from both passing the
     * check.
     */
    private fun emitMuteHideOnce() {
        synchronized(this) {
            if (!hideSignalSent) {
                hideSignalSent = true
                muteTextHideEvent.clear()
            }
        }
    }

    /**
     * Sends the chosen round's number, all round numbers and the first round's number. For
     * example, rounds numbered 1, 2, 3 with roundIndex 1 send 2 and store 2.
     */
    fun trackRoundSelected(roundIndex: Int) {
        val roundNumber = roundsInformation[roundIndex].roundNumber
        cardTrackingUseCase.sendSelectionEvent(
            ScreenName.ExpandedWorkout,
            roundNumber,
            roundsInformation.map { it.roundNumber },
            roundsInformation[0].roundNumber
        )
        currentRoundIndex = roundNumber
    }

    /**
     * Passes false to loadCardOffer, so a doctor-visit requirement is shown as an error message.
     */
    fun onStartWorkout() {
        cardTrackingUseCase.beginTracking(
            extendedPhysCardData.cardOffer,
            ScreenName.ExpandedWorkout
        )
        loadCardOffer(false)
    }

    /**
     * Play is always tracked. The pause state and signal change only once per arming of firstPlay,
     * and only after the workout has started.
     */
    fun playIntroVideo(isMuted: Boolean) {
        videoTrackingUseCase.trackVideo(
            VideoEvent(
                ScreenName.ExpandedWorkout,
                EXPANDED_INTRO_TRACKING_NAME,
                VideoEvent.Command.PLAY
            )
        )
        if (workoutStarted && firstPlay) {
            firstPlay = false
            playbackPaused.value = false
            playPauseSignal.value = isMuted
        }
    }

    fun trackScreenClose() {
        cardTrackingUseCase.sendScreenEvent(ScreenName.ExpandedWorkout)
    }

    /**
     * Marks playback as paused and re-arms firstPlay so the next playIntroVideo emits the signal
     * again.
     */
    fun resumeIntroVideo() {
        firstPlay = true
        playbackPaused.value = true
    }

    /**
     * workoutStarted and firstPlay must be set before playIntroVideo(false), or its guard would
     * skip the unpaused state and the play signal.
     */
    fun startWorkout() {
        workoutStarted = true
        firstPlay = true
        muteTextVisible.value = true
        videoReady.value = false
        startSignal.clear()
        playIntroVideo(false)
        startTimerToHideMuteText()
    }

    /**
     * Runs in viewModelScope, so clearing the ViewModel cancels the pending hide.
     */
    private fun startTimerToHideMuteText() {
        viewModelScope.launch {
            delay(HIDE_MUTE_DELAY_MS)
            emitMuteHideOnce()
        }
    }

    /**
     * Exercises are de-duplicated by id, keeping each one's first step. Required items are posted
     * only when the list is not empty.
     */
    private fun loadRoundsAndExercises() {
        val physExercises =
            extendedPhysCardData.cardOffer.physStepOffers?.map { it.physExercise }?.distinctBy { it.id }

        extendedPhysCardData.cardOffer.requiredItems?.let {
            if (it.isNotEmpty())
                requiredItemsEvent.postValue(it)
        }

        physExercises?.let { exercises ->
            if (exercises.isNotEmpty()) {
                exerciseItems.postValue(
                    exercises.map { exercise ->
                        OverviewExercise(
                            physExercise = exercise,
                            isKccExercise = motionCoachAvailabilityUseCase.isCompleted(exercise.kccExerciseId)
                        )
                    }
                )

                // Rounds are loaded only when there are exercises. If none is marked current, no
                // round selection is tracked.
                roundsInformation = physCardUseCase.getCardRounds(extendedPhysCardData.cardOffer)
                roundsEvent.postValue(roundsInformation)
                if (roundsInformation.any { it.isCurrent })
                    // Passes the position of the first current round. For example, flags false,
                    // false, true give index 2.
                    trackRoundSelected(roundsInformation.indexOfFirst { it.isCurrent })
            }
        }
    }

    /**
     * isVisitCheckNeeded becomes the callback's silent flag. When true, a doctor-visit result is
     * ignored without a message.
     */
    fun loadCardOffer(isVisitCheckNeeded: Boolean) {
        val currentOffer = extendedPhysCardData.cardOffer
        physCardUseCase.checkCardAccess(
            currentOffer,
            OfferLoadCallback(isVisitCheckNeeded, this, currentOffer)
        )
    }

    fun onExerciseClicked(exercise: OverviewExercise) {
        // A null value is neither true nor false, so the text is forced visible only when it was
        // explicitly false.
        if (muteTextVisible.value.isFalse) {
            muteTextVisible.postValue(true)
        }

        // Exercises the motion coach reports as completed go to selectedExercise with the card
        // offer. Others resolve a video URI to play.
        if (exercise.isKccExercise) {
            val currentOffer = extendedPhysCardData.cardOffer
            selectedExercise.postValue(
                Pair(
                    exercise.physExercise,
                    currentOffer
                )
            )
        } else {
            var videoUri = videoDownloadUseCase.getVideoUri(
                VideoMedia(exercise.physExercise.mediaFile, UriGenerator.MediaFolder.BODY)
            )
            // If no local URI exists, a download starts and a URI for where the file goes is built
            // and used right away.
            if (videoUri == null) {
                videoDownloadUseCase.downloadVideo(
                    exercise.physExercise.mediaFile,
                    UriGenerator.MediaFolder.BODY
                )
                videoUri = UriGenerator.createMediaUri(
                    UriGenerator.MediaType.VIDEO,
                    UriGenerator.MediaFolder.BODY,
                    exercise.physExercise.mediaFile
                )
            }
            exerciseVideoUri.value = videoUri
        }
    }

    /**
     * The offer is captured when the callback is created, but currentRoundIndex is read only when
     * the result arrives.
     */
    class OfferLoadCallback(
        private val silent: Boolean,
        private val viewModel: ExtendPhysCardExpandedViewModel,
        private val offer: CardOffer
    ) : EmptyResultCallback<CardAccessUseCase.CardAccessResult>() {
        override fun onSuccess(data: CardAccessUseCase.CardAccessResult) {
            // Any result other than DoctorVisitRequired leads to navigation to the card with the
            // current round.
            if (data is CardAccessUseCase.CardAccessResult.DoctorVisitRequired) {
                if (!silent) {
                    viewModel.errorMessageEvent.value = data.doctorVisitStatus
                }
            } else {
                viewModel.cardNavigationEvent.value =
                    PhysCardViewModel.RoundSelection(offer, viewModel.currentRoundIndex)
            }
        }
    }
}

private val PainHelpTextUseCase.painHelpText: String
    get() = getPainHelpText()

private val PainTagsBuilder.painTags: List<String>
    get() = getPainTags()

/**
 * Null and false both give false.
 */
private val Boolean?.isTrue: Boolean
    get() = this == true

/**
 * Only an explicit false gives true, so null gives false.
 */
private val Boolean?.isFalse: Boolean
    get() = this == false
