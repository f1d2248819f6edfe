/*
 * Drives the guided Today screen: it loads the tile state, publishes it through screenState, and
 * turns tile clicks into one-shot events that open a card screen matching the card's type.
 * loadTodayData posts Idle, then Loaded or Retry from the loader's result. A retried load that
 * comes back empty is held until at least one second has passed before Retry is posted. A click
 * first goes to a tracking collaborator, then to showBigTileFlow or showSmallTileFlow, which route
 * by card type to postExpandedData or to universalCardData. The private top-level helpers at the
 * end map this file's argument names onto the parameters of ExpandedInformation,
 * ExtendPhysCardData and SendHorizontalScrollingEventsParam.
 */
package com.dorbeno.app.view.main.today

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorbeno.app.R
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.CardType
import com.dorbeno.app.model.Offline
import com.dorbeno.app.model.ProgramCategoryName
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.usecase.ConnectivityStateUseCase
import com.dorbeno.app.usecase.today.CheckupExpandedDataMapper
import com.dorbeno.app.usecase.today.LoadedTodayData
import com.dorbeno.app.usecase.today.SendHorizontalScrollingEventsParam
import com.dorbeno.app.usecase.today.TodayEmptyState
import com.dorbeno.app.usecase.today.TodayNavigator
import com.dorbeno.app.usecase.today.TodayScreenListener
import com.dorbeno.app.usecase.today.TodayStateLoader
import com.dorbeno.app.usecase.today.TodayTileListener
import com.dorbeno.app.usecase.today.TodayTilesEvents
import com.dorbeno.app.usecase.today.TodayTilesRenderer
import com.dorbeno.app.usecase.today.TodayViewListener
import com.dorbeno.app.usecase.tracking.CardTrackingUseCase
import com.dorbeno.app.utils.CustomViewModel
import com.dorbeno.app.utils.SingleEventLiveData
import com.dorbeno.app.view.main.MainCallbacks
import com.dorbeno.app.view.main.checkups.CheckupExpandedData
import com.dorbeno.app.view.main.today.adapter.TodayTilesGroupAdapter
import com.dorbeno.app.view.main.training.ExpandedData
import com.dorbeno.app.view.main.training.ExpandedInformation
import com.dorbeno.app.view.main.training.ImageAsset
import com.dorbeno.app.view.main.training.physcard.ExtendPhysCardData
import com.dorbeno.app.view.trainings.universalcard.UniversalCardComponentData
import com.dorbeno.app.data.repository.TrackingRepository
import performance2.PerformanceMonitoringUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dorbeno.app.view.main.track
import com.dorbeno.app.model.LottieCacheData

/**
 * Each dependency is used only through the calls below, and parameter names do not match their
 * types: hasCachedTodayTodayDataUseCase is a TodayFeatureFlag, and its isEnabled() decides whether
 * an existing Loaded state is reused.
 */
class GuidedTodayViewModel(
    private val guidedTodayUseCase: TodayStateLoader,
    private val hasCachedTodayTodayDataUseCase: TodayFeatureFlag,
    private val guidedTodayTrackingEventUseCase: TodayTilesEvents,
    private val sendSelectBigTileEventUseCase: TodayScreenListener,
    private val sendSelectSmallTileEventUseCase: TodayTileListener,
    private val sendBigTileVisibilityEventUseCase: TodayViewListener,
    private val sendSmallTileVisibilityEventsUseCase: TodayTilesRenderer,
    private val sendHorizontalScrollingEventsUseCase: TodayNavigator,
    private val downloadResourcesSchedulerUseCase: MainCallbacks,
    private val performanceMonitoringUseCase: PerformanceMonitoringUseCase,
    private val createCheckupExpandedDataUseCase: CheckupExpandedDataMapper,
    private val cardTrackingUseCase: CardTrackingUseCase,
    private val trackingRepository: TrackingRepository,

    private val connectivityStateUseCase: ConnectivityStateUseCase
) : CustomViewModel(), TodayTilesGroupAdapter.Listener {

    /**
     * Null until loadTodayData first posts. loadTodayData also reads it to decide whether to reuse
     * a loaded state and whether the current load counts as a retry.
     */
    val screenState = MutableLiveData<TodayState>()

    /**
     * Each click that reaches postExpandedData posts to exactly one of these events, chosen by
     * card type; universalCardData and checkupData are posted directly from the click handlers.
     */
    val physCardData = SingleEventLiveData<ExpandedData>()
    val extendPhysCardData = SingleEventLiveData<ExtendPhysCardData>()
    val eduCardData = SingleEventLiveData<ExpandedData>()
    val audioCardData = SingleEventLiveData<ExpandedData>()
    val checkupData = SingleEventLiveData<CheckupExpandedData>()
    val warmupCardData = SingleEventLiveData<ExpandedData>()
    val universalCardData = SingleEventLiveData<UniversalCardComponentData>()

    val resetEvent = SingleEventLiveData<Unit>()
    // horizontal scrolling helper events
    val scrollResetEvent = SingleEventLiveData<Unit>()

    /**
     * A big tile carries its own card offer and sets the start button label, whereas the
     * small-tile mapping passes null for that label.
     */
    private fun bigTileToExpandedData(
        bigTile: BigTileViewGroup
    ) = ExpandedData(
        ExpandedInformation(
            title = bigTile.title,
            description = bigTile.description,
            color = bigTile.color,
            secondaryActionLabelRes = R.string.exercise__action__start_card_long,
            imagesAsset = ImageAsset.fromAsset(bigTile.lottieAsset)
        ),
        bigTile.cardOffer
    )

    /**
     * The card offer is passed in separately because a small tile keeps it inside its smallType
     * rather than on the tile.
     */
    private fun smallTileToExpandedData(smallTile: SmallTile, cardOffer: CardOffer) = ExpandedData(
        ExpandedInformation(
            title = smallTile.title,
            description = smallTile.description,
            color = smallTile.color,
            secondaryActionLabelRes = null,
            imagesAsset = ImageAsset.fromAsset(smallTile.lottieAsset)
        ),
        cardOffer
    )

    /**
     * Screens are taken only when the card really is a UniversalCard; any other type yields an
     * empty list, for example a PhysCard offer gives screens = [].
     */
    private fun CardOffer.toUniversalCardData(): UniversalCardComponentData = UniversalCardComponentData(
        cardOffer = this,
        screens = this.card.takeIf { it.type == CardType.UniversalCard }?.screens.orEmpty()
    )

    /**
     * Both conditions must hold: a Movement program with completed count 0 is true, while the same
     * program with count 1 is false.
     */
    private fun CardOffer.isFirstMovementCard(): Boolean {
        return this.completedCardsForProgramCount == 0 &&
                this.card.programVersion.program.programCategoryName == ProgramCategoryName.Movement
    }

    /**
     * The four expanded types go through postExpandedData with the tile's title. A UniversalCard
     * posts its data and then begins tracking under ThrContent. Any other type only posts an error
     * text to messages.
     */
    private fun showBigTileFlow(bigTile: BigTileViewGroup) {
        when (bigTile.cardOffer.card.type) {
            CardType.PhysCard,
            CardType.AudioCard,
            CardType.EduCard,
            CardType.WarmupCard -> {
                postExpandedData(
                    bigTile.cardOffer,
                    bigTileToExpandedData(bigTile),
                    bigTile.title
                )
            }

            CardType.UniversalCard -> {
                universalCardData.postValue(bigTile.cardOffer.toUniversalCardData())
                cardTrackingUseCase.beginTracking(bigTile.cardOffer, ScreenName.ThrContent)
            }

            else -> {
                messages.postValue("Guided tile consist of invalid card offer type, we cannot show the next flow")
            }
        }
    }

    /**
     * Routes exactly as showBigTileFlow does, but builds the expanded data from the small tile, so
     * no start-button label is set.
     */
    private fun showSmallTileFlow(smallTile: SmallTile, cardOffer: CardOffer) {
        when (cardOffer.card.type) {
            CardType.PhysCard,
            CardType.AudioCard,
            CardType.EduCard,
            CardType.WarmupCard -> {
                postExpandedData(
                    cardOffer,
                    smallTileToExpandedData(smallTile, cardOffer),
                    smallTile.title
                )
            }

            CardType.UniversalCard -> {
                universalCardData.postValue(cardOffer.toUniversalCardData())
                cardTrackingUseCase.beginTracking(cardOffer, ScreenName.ThrContent)
            }

            else -> {
                messages.postValue("Guided tile consist of invalid card offer type, we cannot show the next flow")
            }
        }
    }

    /**
     * Picks the event to post from the card type. A PhysCard on a first Movement card goes instead
     * to extendPhysCardData with the parsed video URI, null when there is no URL. That branch
     * returns early, so expandedData is not posted for it.
     */
    private fun postExpandedData(
        cardOffer: CardOffer,
        expandedData: ExpandedData,
        title: String?
    ) {
        val data = when (cardOffer.card.type) {
            CardType.PhysCard -> if (cardOffer.isFirstMovementCard()) {
                extendPhysCardData.postValue(
                    ExtendPhysCardData(
                        cardOffer = cardOffer,
                        title = title,
                        videoUri = cardOffer.card.videoUrl?.let { Uri.parse(it) }
                    )
                )
                return
            } else {
                physCardData
            }

            CardType.AudioCard -> audioCardData
            CardType.EduCard -> eduCardData
            CardType.WarmupCard -> warmupCardData
            else -> null
        }

        data?.postValue(expandedData)
    }

    /**
     * Records a SeeExercises button selection on the GuidedToday screen.
     */
    private fun trackSeeExercisesClick() {
        val param = SelectButtonEvent(
            screenName = ScreenName.GuidedToday,
            buttonLabel = ButtonLabel.SeeExercises
        )
        trackingRepository.track(param)
    }

    fun trackVisibilityEvent(
        includesCarousel: Boolean,
        includesStreak: Boolean,
        includesProgram: Boolean
    ) {
        // Only forwards the three flags; the call sends no event itself.
        guidedTodayTrackingEventUseCase.updateFlags(
            includesCarousel,
            includesStreak,
            includesProgram
        )
    }

    fun loadTodayData() {
        viewModelScope.launch {
            // With the flag enabled and tiles already loaded, the same state is posted again so
            // observers redraw without another load.
            if (hasCachedTodayTodayDataUseCase.isEnabled() && screenState.value is TodayState.Loaded) {
                screenState.postValue(screenState.value)
                return@launch
            }

            // This must be read before Idle is posted, because that post replaces any Retry state.
            val isRetry = screenState.value is TodayState.Retry
            screenState.postValue(TodayState.Idle)

            // The load is timed so that a retry can be padded to the minimum delay below.
            val startTime = System.currentTimeMillis()
            val todayState = guidedTodayUseCase.loadState()
            val elapsedTime = System.currentTimeMillis() - startTime

            when (todayState) {
                is LoadedTodayData -> {
                    // Only a successful load schedules the resource download; every branch stops
                    // performance monitoring.
                    screenState.postValue(TodayState.Loaded(todayState.tiles))
                    downloadResourcesSchedulerUseCase.onStartAction()
                    performanceMonitoringUseCase.stop()
                }

                is TodayEmptyState -> {
                    // Example: a retry that returns empty after 300 ms waits 700 more, so Retry is
                    // posted no sooner than 1000 ms after the load began. A first failed load,
                    // which is not a retry, does not wait.
                    if (isRetry && elapsedTime < MINIMUM_RETRY_DELAY_MS) {
                        delay(MINIMUM_RETRY_DELAY_MS - elapsedTime)
                    }
                    screenState.postValue(
                        TodayState.Retry(
                            messageRes = if (connectivityStateUseCase.connectivityState.value == Offline) {
                                R.string.generic__error__message__offline_mode
                            } else {
                                R.string.generic__error__title__generic_error
                            }
                        )
                    )
                    performanceMonitoringUseCase.stop()
                }

                else -> {
                    // For any other result the state stays Idle and only monitoring is stopped.
                    performanceMonitoringUseCase.stop()
                }
            }
        }
    }

    fun reloadTodayData() {
        // Takes the same path as loadTodayData, so a cached Loaded state is still reused when the
        // flag is enabled.
        loadTodayData()
    }

    fun stopPerformanceMonitoring() {
        performanceMonitoringUseCase.stop()
    }

    fun trackSmallTileVisibility(
        horizontalCarouselTileViewGroup: HorizontalCarouselTileViewGroup,
        listOfVisibleItems: List<SmallTile>,
    ) {
        sendSmallTileVisibilityEventsUseCase.render(
            horizontalCarouselTileViewGroup,
            listOfVisibleItems
        )
    }

    /**
     * Alias of trackSmallTileVisibility with shorter parameter names.
     */
    fun trackSmallTilesVisible(group: HorizontalCarouselTileViewGroup, visibleItems: List<SmallTile>) =
        trackSmallTileVisibility(group, visibleItems)

    /**
     * Alias of trackBigTileVisibility.
     */
    fun trackBigTileVisible(group: BigTileViewGroup) = trackBigTileVisibility(group)

    fun trackBigTileVisibility(bigTileViewGroup: BigTileViewGroup) {
        sendBigTileVisibilityEventUseCase.bindView(bigTileViewGroup)
    }

    // Interactions
    override fun onTileClicked(smallTile: SmallTile) {
        // The tile goes to the tracking collaborator before routing. Card-offer tiles go through
        // showSmallTileFlow, and checkup tiles are mapped to CheckupExpandedData and posted
        // directly.
        sendSelectSmallTileEventUseCase.bindTile(smallTile)
        when (val smallType = smallTile.smallType) {
            is CardOfferSmallType -> showSmallTileFlow(
                smallTile,
                smallType.cardOffer
            )

            is CheckupSmallType -> checkupData.postValue(
                createCheckupExpandedDataUseCase.toCheckupExpandedData(
                    smallTile,
                    smallType.checkup
                )
            )
        }
    }

    override fun onTilesGroupToggled(
        horizontalCarouselTileViewGroup: HorizontalCarouselTileViewGroup,
        isLeft: Boolean
    ) {
        // The scroll reset event is cleared before tracking. A group with no tiles sends no
        // scrolling event.
        scrollResetEvent.clear()
        // track the scrolling with the row index of the first tile in the group
        horizontalCarouselTileViewGroup.tiles.firstOrNull()?.let { visibleTile ->
            sendHorizontalScrollingEventsUseCase.navigate(
                SendHorizontalScrollingEventsParam(
                    isNextButtonClicked = isLeft,
                    rowName = horizontalCarouselTileViewGroup.trackingName,
                    rowIndex = visibleTile.tileTracking.rowIndex
                )
            )
        }
    }

    override fun onBigTileClicked(bigTileViewGroup: BigTileViewGroup) {
        // The SeeExercises event is skipped for universal cards; bindScreen and the flow run for
        // every big tile.
        if (bigTileViewGroup.cardOffer.card.type != CardType.UniversalCard) {
            trackSeeExercisesClick()
        }
        sendSelectBigTileEventUseCase.bindScreen(bigTileViewGroup)
        showBigTileFlow(bigTileViewGroup)
    }

    override fun onNoEnrollmentClicked() {
        resetEvent.clear()
    }

    companion object {
        /**
         * Minimum time in milliseconds from the start of a retried load until its Retry state is
         * posted.
         */
        private const val MINIMUM_RETRY_DELAY_MS = 1000L
    }
}

/**
 * The tile's texts and colour as the expanded card shows them.
 */
private fun ExpandedInformation(
    title: String,
    description: String?,
    color: Int,
    secondaryActionLabelRes: Int?,
    imagesAsset: ImageAsset
) = ExpandedInformation(
    title = title,
    subtitle = description,
    backgroundColor = color,
    startButtonLabel = secondaryActionLabelRes,
    imageAsset = imagesAsset
)

/**
 * Passes the possibly null Lottie cache data straight to ofLottie.
 */
private fun ImageAsset.Companion.fromAsset(lottieAsset: LottieCacheData?) = ofLottie(lottieAsset)

/**
 * The title and card offer pass through unchanged, and videoUri becomes videoExplanationUri.
 */
private fun ExtendPhysCardData(cardOffer: CardOffer, title: String?, videoUri: Uri?) =
    ExtendPhysCardData(cardOffer = cardOffer, title = title, videoExplanationUri = videoUri)

/**
 * isNextButtonClicked scrolls to the left; the row is named by its carousel.
 */
private fun SendHorizontalScrollingEventsParam(isNextButtonClicked: Boolean, rowName: String?, rowIndex: Int) =
    SendHorizontalScrollingEventsParam(leftDirection = isNextButtonClicked, trackingName = rowName, rowIndex = rowIndex)

/**
 * Reads positionRowIndex, which the scrolling handler sends as the row index.
 */
private val TileTracking.rowIndex: Int
    get() = positionRowIndex
