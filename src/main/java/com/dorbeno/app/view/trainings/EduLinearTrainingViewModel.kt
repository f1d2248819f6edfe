package com.dorbeno.app.view.trainings

import androidx.lifecycle.MutableLiveData
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.usecase.DownloadUseCase
import com.dorbeno.app.usecase.EduLinearData
import com.dorbeno.app.usecase.ProgressRangeLoader
import com.dorbeno.app.usecase.Callback
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.SingleEventLiveData
import java.net.ConnectException
import java.util.LinkedList

class EduLinearTrainingViewModel(
    private val eduLinearTrainingUseCase: ProgressRangeLoader,
    private val audioDownloadUseCase: DownloadUseCase,
    private val cardTrackingUseCase: CardTrackingUseCase
) :
    CustomViewModel() {

    val titleLiveData = MutableLiveData<String>()

    // The screen observes the title by this name.
    val title2: MutableLiveData<String>
        get() = titleLiveData

    /**
     * Null until the first range has loaded.
     */
    private var currentPage: Int? = null
    /**
     * Linear data of the training as loaded for the current dialog.
     */
    val eduLinearData = MutableLiveData<EduLinearData>()

    /**
     * Live data to observe the current edu linear data item state,
     * e.g. after the audio state of an item changed.
     */
    val audioItemState = MutableLiveData<EduLinearData>()

    /**
     * Live data which observes click actions of the selected dialog. Data contains the EduFinishData data class
     */
    val dialogItemEvents = SingleEventLiveData<EduFinishData>()

    /**
     * Live data to trigger next dialog actions
     */
    val nextDialogEvent = SingleEventLiveData<Unit>()

    /**
     * Live data to trigger back dialog actions
     */
    val backDialogEvent = SingleEventLiveData<Unit>()

    /**
     * Event carrying the image file of a clicked message.
     */
    val imageFileEvent = SingleEventLiveData<String>()

    /**
     * Event carrying the video file of a clicked message.
     */
    val videoFileEvent = SingleEventLiveData<String>()

    /**
     * Event which provides the current page (zero based) and the card offer id.
     */
    val feedbackEvent = SingleEventLiveData<TimedPosition>()

    /**
     * Event to propagate an audio with resource
     */
    val audioEduDataEvent = SingleEventLiveData<AudioEduData>()

    /**
     * Event fired when an edu audio could not be downloaded.
     */
    val exerciseEvent = SingleEventLiveData<Unit>()

    /**
     * Card offer of the training
     */
    @set:JvmName("assignCardOffer")
    lateinit var cardOffer: CardOffer

    fun setCardOffer(cardOffer: CardOffer) {
        this.cardOffer = cardOffer
    }

    /**
     * Current Dialog Id which is rendered.
     * Pushed onto the back stack when a choice is selected
     */
    private var currentDialogId: Long? = null

    /**
     * First edu dialog id which holds the first EduDialog instance
     */
    private var firstDialogId: Long = 0

    /**
     * Stacked dialog ids of the pushed EduDialogs when selecting a choice
     */
    private val previousDialogIds = LinkedList<Long>()

    /**
     * Initializes the view model with the required data like the card title.
     */
    fun init() {
        // Assign exercise title
        cardOffer.card.title
            .let { titleLiveData.postValue(it) }

        // Fetch Dialog Id
        firstDialogId = cardOffer.card.firstEduDialogId ?: kotlin.run {
            // Without a first dialog id nothing is loaded and firstDialogId keeps its default of
            // 0.
            messages.postValue("No first dialog id")
            return
        }

        // Load exercise data
        loadEduDialog(firstDialogId)
    }

    /**
     * Stores the given dialog id as the current one and loads the edu dialog data
     * starting from the first dialog.
     */
    private fun loadEduDialog(dialogId: Long) {
        // Store current edu dialog id
        currentDialogId = dialogId
        // Fetch dialog data
        eduLinearTrainingUseCase.loadRange(dialogId, firstDialogId, object : Callback<EduLinearData> {
            // Errors without a message are not surfaced, and currentPage keeps its previous value.
            override fun error(message: String?, throwable: Throwable?) {
                message
                    ?.let { messages.postValue(it) }
            }

            override fun onSuccess(data: EduLinearData) {
                eduLinearData.postValue(data)
                // currentPage changes only on success, so feedback always refers to the last range
                // that loaded.
                currentPage = data.progressData.currentPage
                updateFeedback()
            }
        })
    }

    /**
     * Called when the back button was pressed. Then the pushed dialog id will be retrieved until the stack is empty.
     * Then the back event action will be performed.
     */
    fun onBackClicked() {
        // An empty stack means the first dialog is shown, so back leaves the screen instead of
        // loading a dialog.
        if (previousDialogIds.isEmpty()) {
            backDialogEvent.clear()
        } else {
            previousDialogIds
                .pop()
                .let { loadEduDialog(it) }
        }
    }

    /**
     * Called when the cancel button was clicked.
     */
    fun onCancelClicked() {
        // Tracking starts before the back event is raised.
        cardTrackingUseCase.startTracking(ScreenName.ThrCancelation)
        backDialogEvent.clear()
    }

    /**
     * Called when the close button was clicked.
     */
    fun onCloseClicked() {
        // With no choice made yet, close behaves like back. Otherwise it raises the next-dialog
        // event.
        if (previousDialogIds.isEmpty()) {
            backDialogEvent.clear()
        } else {
            nextDialogEvent.clear()
        }
    }

    /** Contains the ids of all choices selected by the user */
    private val visitedDialogIds = mutableListOf<Long>()

    /**
     * Called when a message item was selected.
     * This will select the edu dialog item on that message id.
     * If there is a following item, it will load that dialog.
     * If there is no following item, the finish data is posted.
     */
    fun onItemSelected(item: EduChoiceItem) {
        // Push current dialog id
        previousDialogIds
            .push(currentDialogId)
        // Every selected choice id is appended, including choices made again after going back, so
        // duplicates stay in the list passed to EduFinishData.
        visitedDialogIds
            .add(item.eduChoice.id)
        // Handle target EduDialog destination or finish dialog destination
        (item.eduChoice.targetEduDialogId
            ?.let {
                // A choice with a target continues in that dialog. A choice without one ends the
                // training.
                loadEduDialog(it)
            } ?: kotlin.run {
            // Posts the finish data first, then records the elapsed time.
            dialogItemEvents.postValue(EduFinishData(cardOffer, visitedDialogIds))
            cardTrackingUseCase.recordElapsedTime()
        })
    }

    /**
     * Called when the audio play button was clicked.
     * Audio download is requested and the state of the item will be taken
     * from the downloaded file information.
     */
    fun onAudioPlayClicked(item: EduMessageStateItem) {
        // Check if there is a loaded result available
        val loadedResult = eduLinearData.value
            ?: return
        // Retrieve associated audio item for this item
        val audioItem = (loadedResult.items
            .find { (it as? EduMessageStateItem)?.message?.id == item.message.id } as? EduMessageStateItem)
        // Update audio state to loading to signal user, that something will happen
        audioItem
            ?.setState(AudioState.Loading)
        // Publishes the Loading state before the download starts so the view reflects it right
        // away.
        audioItemState.postValue(loadedResult)
        // Fetch audio data
        val soundFileURL = item.message.soundFileURL
            ?: return
        // Download audio download file
        audioDownloadUseCase.observeDownload(soundFileURL) { result ->
            // Check if download resource is existent
            result?.let {
                // Set state of audio item to done after downloading was done
                audioItem
                    ?.setState(AudioState.Done)
                // Done is published for every successful download, but the playback event fires
                // only when the message has a duration.
                audioItemState.postValue(loadedResult)
                // Update audio edu data
                item.message.seconds
                    ?.let { seconds ->
                        audioEduDataEvent.postValue(AudioEduData(cardOffer.card.title, soundFileURL, seconds.toInt()))
                    }
            } ?: kotlin.run {
                // A null result counts as a failed download. The item returns to Idle so it can be
                // tapped again, and exerciseEvent signals the failure.
                ErrorReporter.logException(ConnectException("Cannot download edu audio: $soundFileURL"))
                // Update state to idle
                audioItem
                    ?.setState(AudioState.Idle)
                audioItemState.postValue(loadedResult)
                exerciseEvent.clear()
            }
        }
    }

    /**
     * Called when the image or video of a message item was clicked and posts its file if it exists.
     */
    fun onMediaClicked(item: EduMessageItem) {
        // Simple items expose only their video and plain items only their image. Other item types
        // are ignored.
        when (item) {
            is EduMessageSimpleItem -> {
                item.message.videoFile
                    ?.let {
                        videoFileEvent.postValue(it)
                    }
            }
            is PlainEduItem -> {
                item.message.imageFile
                    ?.let {
                        imageFileEvent.postValue(it)
                    }
            }
        }
    }

    /**
     * Refreshes all data required for the activity.
     */
    fun refresh() {
        updateFeedback()
    }

    fun updateFeedback() {
        // Shifts the loaded page to the zero-based position the feedback event carries, e.g.
        // currentPage 3 gives TimedPosition(2, cardOffer.id). Nothing is posted until a range has
        // loaded, because currentPage stays null until then.
        currentPage?.let { currentPage -> feedbackEvent.postValue(TimedPosition(currentPage - 1, cardOffer.id)) }
    }
}
