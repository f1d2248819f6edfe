/*
 * Backs the expanded workout card screen. It reads a CardOffer, publishes what the screen shows
 * through LiveData fields, starts image and video downloads, and reports taps to tracking.
 * cardOffer must be assigned before any method runs, and init must run before updateSelectedRound
 * because init fills roundsInformation. Depending on the GDPR A/B test flag, init publishes either
 * the motion coach lists or the library list. fetchRounds then checks card access and posts a
 * RoundSelection for the chosen round.
 */
package com.dorbeno.app.view.main.training.physcard

import app.tracking.RoundInfo
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.data.repository.TrackingRepository
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.LibraryExercise
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.PhysStepOffer
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.model.VideoMedia
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.usecase.BookmarkUseCase
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.usecase.CardAccessUseCase
import com.dorbeno.app.usecase.EmptyResultCallback
import com.dorbeno.app.usecase.ImageLoaderUseCase
import com.dorbeno.app.usecase.VideoDownloadUseCase
import com.dorbeno.app.usecase.motioncoach.MotionCoachSessionState
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.Events
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.utils.UriGenerator
import exercise.OverviewExercise
import ua.GdprAbTestingUseCase
import com.dorbeno.app.view.main.trackExerciseSelection
import com.dorbeno.app.view.main.trackEvent
import com.dorbeno.app.view.main.instance

class PhysCardViewModel(
    private val physCardUseCase: CardAccessUseCase,
    private val imageLoaderUseCase: ImageLoaderUseCase,
    private val videoDownloadUseCase: VideoDownloadUseCase,
    private val bookmarkUseCase: BookmarkUseCase,
    private val motionCoachAvailabilityUseCase: MotionCoachSessionState,
    private val gdprABTestingUseCase: GdprAbTestingUseCase,
    private val cardTrackingUseCase: CardTrackingUseCase,
    private val trackingRepository: TrackingRepository,
) : CustomViewModel() {
    /**
     * Lateinit with no default: every method reads it, so any call made before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cardOffer: CardOffer
    private lateinit var roundsInformation: List<RoundInfo>
    /**
     * Holds a round number taken from RoundInfo.round, not an index into roundsInformation.
     */
    private var selectedRound = 0
    val roundsInfo = SingleEventLiveData<List<RoundInfo>>()
    val requiredItems = SingleEventLiveData<List<RequiredItem>>()
    val message = SingleEventLiveData<String>()
    val errorMessage = SingleEventLiveData<String>()
    val imagesLoaded = SingleEventLiveData<Unit>()
    val overviewExercises = SingleEventLiveData<List<OverviewExercise>>()
    val libraryExercises = SingleEventLiveData<List<LibraryExercise>>()
    val roundSelection = SingleEventLiveData<RoundSelection>()
    val exerciseSelection = MutableLiveData<Pair<PhysExercise, CardOffer>>()
    val mediaUri = MutableLiveData<Uri>()
    val trainingExercises = MutableLiveData<Pair<ArrayList<PhysExercise>, CardOffer>>()
    val bookmarkState = SingleEventLiveData<PhysCardPlaybackState>()
    val bookmarkResult = SingleEventLiveData<PhysCardResumeState>()
    val motionCoachAvailable = MutableLiveData<Unit>()
    val motionCoachUnavailable = MutableLiveData<Unit>()

    private fun downloadWorkoutVideos() {
        // Only the first step offer's video is fetched, into both the BODY and BODY_LOOP folders.
        // Nothing is downloaded if the list, that offer, its exercise or its mediaFile is null.
        cardOffer.physStepOffers?.firstOrNull()?.physExercise?.mediaFile?.let {
            videoDownloadUseCase.downloadVideo(it, UriGenerator.MediaFolder.BODY)
            videoDownloadUseCase.downloadVideo(it, UriGenerator.MediaFolder.BODY_LOOP)
        }
    }

    private fun publishLibraryExercises(stepOffers: List<PhysStepOffer>) {
        val libraryExercises = stepOffers
            .map { stepOffer ->
                LibraryExercise(
                    physExercise = stepOffer.physExercise,
                    isEnabled = true,
                    repetitions = stepOffer.totalRepetitions,
                    durationSeconds = stepOffer.duration,
                )
            }
        this.libraryExercises.postValue(libraryExercises)
    }

    private fun publishOverviewExercises(exercises: List<PhysExercise>) {
        val overviewExercises: List<OverviewExercise> =
            exercises.map { OverviewExercise(it) }
        // An empty list posts nothing, so observers keep whatever they last received.
        if (overviewExercises.isNotEmpty()) {
            val mappedExercises = overviewExercises.mapIndexed { index, exercise ->
                val isCompleted =
                    motionCoachAvailabilityUseCase.isCompleted(exercise.physExercise.kccExerciseId)
                // Every exercise is tracked once each time the list is published, with its
                // position in the round-0 order as the index.
                trackingRepository.trackExerciseSelection(
                    exerciseId = exercise.physExercise.id,
                    kccExerciseId = exercise.physExercise.kccExerciseId,
                    exerciseName = exercise.physExercise.text,
                    index = index,
                    motionCoachSessionId = 1,
                    isRepAvailable = isCompleted,
                    screenName = ScreenName.ExpandedWorkout,
                )
                // Only exercises that the motion coach reports as completed get the flag, which
                // later shows the motion coach icon in ExerciseListAdapter.
                if (isCompleted) exercise.copy(isKccExercise = true) else exercise
            }
            this.overviewExercises.postValue(mappedExercises)
        }
    }

    private fun trackStartTraining() {
        trackingRepository.trackEvent(
            SelectButtonEvent(
                screenName = ScreenName.ExpandedWorkout,
                buttonLabel = ButtonLabel.StartTraining,
            )
        )
        cardTrackingUseCase.beginTracking(cardOffer, ScreenName.ExpandedWorkout)
    }

    fun fetchRounds(isRefresh: Boolean = false) {
        physCardUseCase.checkCardAccess(cardOffer, object :
            EmptyResultCallback<CardAccessUseCase.CardAccessResult>() {

            override fun onSuccess(data: CardAccessUseCase.CardAccessResult) {
                // When a doctor visit is required, no RoundSelection is posted. The error is shown
                // only on a normal call and is suppressed on a refresh.
                if (data is CardAccessUseCase.CardAccessResult.DoctorVisitRequired) {
                    if (!isRefresh) {
                        errorMessage.postValue(data.doctorVisitStatus)
                    }
                } else {
                    // Each optional round is turned into a string label for tracking, so a range
                    // such as 1..3 gives "1", "2", "3".
                    val optionalRoundLabels = cardOffer.optionalRoundsRange.map { it.toString() }
                    Events.instance.trackPhysRoundSelection(
                        cardOffer.id,
                        selectedRound.toString(),
                        optionalRoundLabels
                    )
                    // The posted round is whatever updateSelectedRound last stored, or 0 if it has
                    // not run yet.
                    roundSelection.postValue(RoundSelection(cardOffer, selectedRound))
                }
            }
        })
    }

    fun toggleBookmark(libraryExercise: LibraryExercise) {
        val id = libraryExercise.physExercise.id
        // playing=true marks the request as in flight. It is reset to false on both success and
        // error, so the screen is never left in a busy state.
        bookmarkState.postValue(
            PhysCardPlaybackState(
                playing = true,
                id = id,
            )
        )
        bookmarkUseCase.setBookmark(libraryExercise, object : Callback<Boolean> {
            override fun onSuccess(data: Boolean) {
                bookmarkState.postValue(
                    PhysCardPlaybackState(
                        playing = false,
                        id = id,
                    )
                )
                // Only a successful request posts a result, and its playing flag is the Boolean
                // the bookmark use case returns.
                bookmarkResult.postValue(
                    PhysCardResumeState(
                        playing = data,
                        id = id,
                    )
                )
            }

            override fun error(errorMessage: String?, throwable: Throwable?) {
                bookmarkState.postValue(
                    PhysCardPlaybackState(
                        playing = false,
                        id = id,
                    )
                )
            }
        })
    }

    fun openExercise(exercise: PhysExercise) {
        val isCompleted = motionCoachAvailabilityUseCase.isCompleted(exercise.kccExerciseId)
        trackingRepository.trackExercise(
            exercise.id,
            exercise.kccExerciseId,
            exercise.text,
            isCompleted,
            ScreenName.ExpandedWorkout,
        )
        // A completed exercise opens through exerciseSelection together with the card. Any other
        // exercise plays a video through mediaUri.
        if (isCompleted) {
            exerciseSelection.postValue(Pair(exercise, cardOffer))
        } else {
            val mediaFolder = UriGenerator.MediaFolder.BODY
            val localUri =
                videoDownloadUseCase.getVideoUri(VideoMedia(exercise.mediaFile, mediaFolder))
            // With no local copy, a download starts and the URI that UriGenerator builds for the
            // VIDEO type is posted straight away instead of a local file.
            if (localUri == null) {
                videoDownloadUseCase.downloadVideo(exercise.mediaFile, mediaFolder)
                mediaUri.postValue(
                    UriGenerator.createMediaUri(
                        UriGenerator.MediaType.VIDEO, mediaFolder, exercise.mediaFile
                    )
                )
            } else {
                mediaUri.postValue(localUri)
            }
        }
    }

    fun init() {
        // Exactly one of the two availability signals is posted, and the same flag is checked
        // again below to choose the exercise lists.
        if (gdprABTestingUseCase.isEnabled()) {
            motionCoachAvailable.postValue(Unit)
        } else {
            motionCoachUnavailable.postValue(Unit)
        }
        cardOffer.message?.let {
            if (it.isNotBlank())
                // Blank or null messages are not posted, and neither are null or empty
                // required-item lists below.
                message.postValue(it)
        }
        cardOffer.requiredItems?.let {
            if (it.isNotEmpty())
                requiredItems.postValue(it)
        }
        cardOffer.physStepOffers?.let {
            imageLoaderUseCase.loadImages(
                it, object : EmptyResultCallback<Unit>() {

                    // Videos are downloaded only after the images load successfully; if image
                    // loading fails, no video download starts here.
                    override fun onSuccess(data: Unit) {
                        imagesLoaded.clear()
                        downloadWorkoutVideos()
                    }
                })
        }
        val physStepOffers: List<PhysStepOffer> =
            cardOffer.physStepOffers?.filter { it.round == 0 }?.sortedWith(SeqComparator())
                ?: emptyList()
        val physExercises: List<PhysExercise> = physStepOffers.map { it.physExercise }
        if (gdprABTestingUseCase.isEnabled()) {
            // With the flag on, the motion coach training list and the overview list are both
            // published from the same round-0 exercises.
            publishMotionCoachExercises(physExercises)
            publishOverviewExercises(physExercises)
        } else {
            publishLibraryExercises(physStepOffers)
        }
        roundsInformation = physCardUseCase.getCardRounds(cardOffer)
        roundsInfo.postValue(roundsInformation)
        // This requires at least one round with isSelected set; otherwise indexOfFirst returns -1
        // and updateSelectedRound throws IndexOutOfBoundsException.
        updateSelectedRound(roundsInformation.indexOfFirst { it.isSelected })
    }

    private fun publishMotionCoachExercises(exercises: List<PhysExercise>) {
        // Only exercises with a kccExerciseId qualify, and nothing is posted unless the motion
        // coach is ready and at least one exercise qualifies.
        val motionCoachExercises = exercises.filter { it.kccExerciseId != null }
        if (motionCoachAvailabilityUseCase.isReady() && motionCoachExercises.isNotEmpty()) {
            trainingExercises.postValue(Pair(ArrayList(motionCoachExercises), cardOffer))
        }
    }

    fun onLearnTechniquesClicked() {
        trackingRepository.trackEvent(
            SelectButtonEvent(
                screenName = ScreenName.ExpandedWorkout,
                buttonLabel = ButtonLabel.LearnTechniques,
            )
        )
    }

    fun onStartTrainingClicked() {
        // fetchRounds runs first, but the start-training event is tracked whatever the card access
        // result turns out to be.
        fetchRounds()
        trackStartTraining()
    }

    fun updateSelectedRound(position: Int) {
        // Converts a list position into that round's number. The position must be within
        // roundsInformation.
        selectedRound = roundsInformation[position].round
    }

    class RoundSelection(val cardOffer: CardOffer, val round: Int)

    /**
     * These getters return the same LiveData instances as the fields they read, so observing
     * either name receives the same values.
     */
    val info get() = overviewExercises
    val libraryItems get() = libraryExercises
    val itemDownload get() = exerciseSelection
    val videoInfo get() = mediaUri
    val bookmarksInfo get() = trainingExercises
    val motionCoachInfo get() = motionCoachAvailable
    val libraryInfo get() = motionCoachUnavailable
    val bookmarks get() = bookmarkState
    val libraryExerciseToDownload get() = bookmarkResult
    val btnRoundInfo get() = roundsInfo

    fun checkExercise(exercise: PhysExercise) = openExercise(exercise)

    fun motionGuideAnalytics() = onLearnTechniquesClicked()

    fun trackMoveBody() = onStartTrainingClicked()

    private class SeqComparator : Comparator<PhysStepOffer> {
        override fun compare(lhs: PhysStepOffer, rhs: PhysStepOffer): Int {
            // Sorts in ascending seq order.
            return compareValues(lhs.seq, rhs.seq)
        }
    }
}

/**
 * The training runs the selected number of rounds.
 */
val PhysCardViewModel.RoundSelection.maxRounds: Int
    get() = round

/**
 * Same name as the LibraryExercise class, so named calls using isEnabled and durationSeconds
 * resolve here. It maps isEnabled to showDuration and durationSeconds to duration.
 */
private fun LibraryExercise(physExercise: PhysExercise, isEnabled: Boolean, repetitions: Int, durationSeconds: Int) =
    LibraryExercise(physExercise = physExercise, showDuration = isEnabled, repetitions = repetitions, duration = durationSeconds)

private typealias PlaybackState = PhysCardPlaybackState

private typealias ResumeState = PhysCardResumeState

/**
 * Builds the state positionally through the alias, giving the named-argument calls above a
 * function of the class's own name.
 */
private fun PhysCardPlaybackState(playing: Boolean, id: Long) = PlaybackState(playing, id)

private fun PhysCardResumeState(playing: Boolean, id: Long) = ResumeState(playing, id)
