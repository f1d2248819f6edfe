/*
 * Routes the app's analytics calls through one object. Each public method takes flat arguments,
 * packs them into the Params or EventData type of a single tracker or tracking use case, and calls
 * that one dependency. Every dependency is a Koin lazy delegate, so nothing is resolved when the
 * aggregator is built. Each one is looked up from the global Koin container the first time a
 * method that needs it runs. The class holds no other state, so its calls do not depend on each
 * other's order; any ordering between configuration, user, context and event calls is left to the
 * receiving services.
 */
package com.dorbeno.tracking

import com.dorbeno.tracking.domain.model.TrackingConfig
import com.dorbeno.tracking.domain.model.TrackingUser
import com.dorbeno.tracking.domain.model.type.EventButtonLabel
import com.dorbeno.tracking.domain.model.type.EventScrollDirection
import com.dorbeno.tracking.domain.model.type.EventTileContainerType
import com.dorbeno.tracking.domain.model.type.Permission
import com.dorbeno.tracking.domain.model.type.PermissionState
import com.dorbeno.tracking.domain.model.type.ProgressType
import com.dorbeno.tracking.domain.model.type.VideoCommand
import com.dorbeno.tracking.domain.model.type.common.EventAction
import com.dorbeno.tracking.domain.model.type.common.EventArea
import com.dorbeno.tracking.domain.model.type.common.EventObjectType
import com.dorbeno.tracking.domain.model.type.common.EventScreenName
import com.dorbeno.tracking.domain.model.type.common.EventSource

import app.analytics.AnalyticsInitializer
import app.analytics.firstsession.FirstSessionTracker
import app.analytics2.TrackEventHolder
import app.emotion.CardCancelTracker
import app.emotion.CardCompleteTracker
import app.emotion.CardStartTracker
import app.emotion.DifficultySelectTracker
import app.emotion.EmotionalFeedbackTracker
import app.emotion.ExpandedCardExitTracker
import app.permission.tracking.PermissionCheckTracker
import app.permission.tracking.PermissionLinkTracker
import app.permission.tracking.PermissionSetTracker
import app.permission.tracking.PermissionViewTracker
import app.tracking.events.ButtonEventTracker
import app.tracking.events.CarouselEventTracker
import app.tracking.events.LifecycleEventTracker
import app.tracking.events.ScrollEventTracker
import app.tracking.events.SessionEventTracker
import app.tracking.events.VideoEventTracker
import app.tracking.events2.ExerciseCompleteTracker
import app.tracking.events2.SessionStartTracker
import app.tracking.events2.VolumeTracker

import model.SelfDescribingContext

import tracking.AddContext
import tracking.ClearContext
import tracking.SetTrackingConfig
import tracking.SetTrackingEnabled
import tracking.SetTrackingUser
import tracking.TrackEvent

import screen.ScreenEventTracker
import screen.ScreenViewTracker

import therapy.tracking.ExerciseCompleteEvent
import therapy.tracking.ExerciseDisplayEvent
import therapy.tracking.ExerciseProgressEvent
import therapy.tracking.ExerciseSelectEvent
import therapy.tracking.SessionLengthSelectEvent

import interaction.ExerciseInteractionTracker
import interaction.TileInteractionTracker

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import kotlin.Pair

/**
 * KoinComponent lets the inject() delegates reach the global Koin container without constructor
 * arguments. Koin must be started with bindings for every injected type before the first call that
 * touches it; a missing binding fails when that method runs, not when the aggregator is
 * constructed. Every method returns Unit, so any failure or filtering happens inside the receiving
 * service.
 */
class TrackingAggregator : KoinComponent {

    /**
     * Each delegate resolves once on first access, and the Lazy keeps that instance afterwards. To
     * trace where a method sends data, follow the declared type after the colon, not the property
     * name.
     */
    private val configService: SetTrackingConfig by inject()
    private val consentService: SetTrackingEnabled by inject()
    private val contextService: AddContext by inject()
    private val flushService: ClearContext by inject()
    private val userService: SetTrackingUser by inject()
    private val eventService: TrackEvent by inject()
    private val screenViewService: ScreenViewTracker by inject()
    private val screenEventService: ScreenEventTracker by inject()
    private val buttonTapService: ButtonEventTracker by inject()
    private val lifecycleService: TrackEventHolder by inject()
    private val deviceService: AnalyticsInitializer by inject()
    private val videoService: VideoEventTracker by inject()
    private val permissionService: PermissionCheckTracker by inject()
    private val permissionCheckService: PermissionViewTracker by inject()
    private val permissionResultService: PermissionSetTracker by inject()
    private val permissionPromptService: PermissionLinkTracker by inject()
    private val sliderService: SessionEventTracker by inject()
    private val carouselService: LifecycleEventTracker by inject()
    private val progressUpdateService: ExerciseProgressEvent by inject()
    private val progressService: ExerciseCompleteEvent by inject()
    private val exerciseProgressService: ExerciseDisplayEvent by inject()
    private val exerciseCompletionService: ExerciseSelectEvent by inject()
    private val sessionLengthService: SessionLengthSelectEvent by inject()
    private val ratingService: EmotionalFeedbackTracker by inject()
    private val scoreService: DifficultySelectTracker by inject()
    /**
     * These four card trackers take nearly the same Params. That is why trackSessionUpdate,
     * trackWorkoutStart, trackSessionEnd and trackSessionStart share almost the same signature.
     */
    private val sessionService: CardStartTracker by inject()
    private val workoutService: ExpandedCardExitTracker by inject()
    private val sessionEndService: CardCompleteTracker by inject()
    private val sessionStartService: CardCancelTracker by inject()
    private val tileInteractionService: TileInteractionTracker by inject()
    private val exerciseInteractionService: ExerciseInteractionTracker by inject()
    private val scrollTrackingService: ScrollEventTracker by inject()
    private val scrollService: CarouselEventTracker by inject()
    private val tutorialService: VolumeTracker by inject()
    private val sessionSyncService: SessionStartTracker by inject()
    private val sessionInitService: ExerciseCompleteTracker by inject()
    private val formSubmitService: FirstSessionTracker by inject()

    /**
     * The whole TrackingConfig goes to SetTrackingConfig.send in one Params object. Any merging or
     * validation is up to SetTrackingConfig.
     */
    fun updateConfig(
        config: TrackingConfig
    ) {
        configService.send(
            params = SetTrackingConfig.Params(
                config = config,
            )
        )
    }
    /**
     * Wraps one SelfDescribingContext for AddContext.addContext. Nothing here checks for
     * duplicates, so adding the same context twice forwards it twice. flush() is the only method
     * here that reaches ClearContext.
     */
    fun updateContext(context: SelfDescribingContext) {
        contextService.addContext(
            params = AddContext.Params(
                context = context
            )
        )
    }
    fun setOptOut(optOut: Boolean) {
        consentService.setEnabled(
            params = SetTrackingEnabled.Params(
                isTrackingEnabled = optOut
            )
        )
    }
    /**
     * The nullable user is forwarded unchanged, so a null reaches SetTrackingUser.setUser as a
     * null user instead of being dropped here.
     */
    fun setUser(
        user: TrackingUser?
    ) {
        userService.setUser(
            params = SetTrackingUser.Params(
                user = user
            )
        )
    }
    /**
     * Sends nine card fields to CardCancelTracker.track. Six of the parameters are String? in a
     * row and two are Long?, so a positional caller can swap programCategory and programName, or
     * cardId and cardOfferId, without a compile error. Named arguments prevent that.
     */
    fun trackSessionStart(
        screenName: EventScreenName,
        cardOfferId: Long?,
        cardId: Long?,
        cardName: String?,
        programCategory: String?,
        programName: String?,
        cardType: String?,
        cardModality: String?,
        cardVisualFilename: String?,
    ) {
        sessionStartService.track(
            params = CardCancelTracker.Params(
                screenName = screenName,
                cardOfferId = cardOfferId,
                cardId = cardId,
                cardName = cardName,
                programCategory = programCategory,
                programName = programName,
                cardType = cardType,
                cardModality = cardModality,
                cardVisualFilename = cardVisualFilename
            )
        )
    }
    /**
     * Sends a permission and its PermissionState to PermissionCheckTracker. The other permission
     * methods reach PermissionViewTracker, PermissionLinkTracker and PermissionSetTracker. Only
     * trackPermissionResult also carries a persistence flag.
     */
    fun trackPermissionState(
        screenName: EventScreenName,
        permission: Permission,
        permissionState: PermissionState,
    ) {
        permissionService.track(
            params = PermissionCheckTracker.Params(
                screenName = screenName,
                permission = permission,
                permissionState = permissionState
            )
        )
    }
    /**
     * Takes the same card fields as trackSessionStart except cardVisualFilename and sends them to
     * CardCompleteTracker. This method has no way to pass a visual filename through.
     */
    fun trackSessionEnd(
        screenName: EventScreenName,
        cardOfferId: Long?,
        cardId: Long?,
        cardName: String?,
        programCategory: String?,
        programName: String?,
        cardType: String?,
        cardModality: String?,
    ) {
        sessionEndService.track(
            params = CardCompleteTracker.Params(
                screenName = screenName,
                cardOfferId = cardOfferId,
                cardId = cardId,
                cardName = cardName,
                programCategory = programCategory,
                programName = programName,
                cardType = cardType,
                cardModality = cardModality
            )
        )
    }
    /**
     * The signature puts progressCounterFinal before progressType, but the Params are filled by
     * name, so that order difference is harmless. Counts are forwarded as given: 8 of 10 arrives
     * as progressCounterFinal = 8 and progressMax = 10. Nothing here clamps a counter above the
     * max or computes a ratio.
     */
    fun trackExerciseCompleteEvent(
        screenName: EventScreenName,
        progressCounterFinal: Int,
        progressType: ProgressType,
        progressMax: Int,
        isMotionCoachEnabledExercise: Boolean,
        sessionId: String?,
        exerciseIdPhys: Long?,
        exerciseIdKcc: Long?,
        exerciseNameLocalized: String?,
    ) {
        progressService.trackComplete(
            params = ExerciseCompleteEvent.Params(
                screenName = screenName,
                progressType = progressType,
                progressCounterFinal = progressCounterFinal,
                progressMax = progressMax,
                exerciseIdPhys = exerciseIdPhys,
                exerciseIdKcc = exerciseIdKcc,
                exerciseNameLocalized = exerciseNameLocalized,
                isMotionCoachEnabledExercise = isMotionCoachEnabledExercise,
                sessionId = sessionId,
            )
        )
    }
    /**
     * Calls ExerciseCompleteTracker.trackExerciseComplete. sessionId is non-null here, and the
     * exercise ids are Int? rather than the Long? used by trackExerciseCompleteEvent, so a caller
     * holding Long ids must narrow them first. trackSessionSync takes the same four arguments for
     * SessionStartTracker.
     */
    fun trackSessionInit(
        sessionId: String,
        physExerciseId: Int?,
        kccExerciseId: Int?,
        localizedExerciseName: String?,
    ) {
        sessionInitService.trackExerciseComplete(
            params = ExerciseCompleteTracker.Params(
                sessionId = sessionId,
                physExerciseId = physExerciseId,
                kccExerciseId = kccExerciseId,
                localizedExerciseName = localizedExerciseName
            )
        )
    }
    /**
     * Forwards exactly one VideoCommand per call to VideoEventTracker.track. videoName is
     * required, so a caller without a name cannot report a command through this method.
     */
    fun trackVideoCommand(
        screenName: EventScreenName,
        videoName: String,
        command: VideoCommand,
    ) {
        videoService.track(
            params = VideoEventTracker.Params(
                screenName = screenName,
                videoName = videoName,
                command = command
            )
        )
    }
    /**
     * Goes to ExerciseDisplayEvent.trackDisplay with a grid position. The row index is required
     * and the column index may be null: row 2 with a null column is forwarded as exactly those
     * values. exerciseNameLocalized is non-null here, unlike in the progress and complete events.
     */
    fun trackExerciseCompletion(
        exerciseIdPhys: Long?,
        exerciseIdKcc: Long?,
        exerciseNameLocalized: String,
        positionRowIndex: Int,
        positionColumnIndex: Int?,
        isMotionCoachEnabledExercise: Boolean,
        screenName: EventScreenName
    ) {
        exerciseProgressService.trackDisplay(
            params = ExerciseDisplayEvent.Params(
                exerciseIdPhys = exerciseIdPhys,
                exerciseIdKcc = exerciseIdKcc,
                exerciseNameLocalized = exerciseNameLocalized,
                isMotionCoachEnabledExercise = isMotionCoachEnabledExercise,
                positionRowIndex = positionRowIndex,
                positionColumnIndex = positionColumnIndex,
                screenName = screenName,
            )
        )
    }
    /**
     * Sends the same nine card fields as trackSessionStart to ExpandedCardExitTracker.track.
     */
    fun trackWorkoutStart(
        screenName: EventScreenName,
        cardOfferId: Long?,
        cardId: Long?,
        cardName: String?,
        programCategory: String?,
        programName: String?,
        cardType: String?,
        cardModality: String?,
        cardVisualFilename: String?,
    ) {
        workoutService.track(
            params = ExpandedCardExitTracker.Params(
                screenName = screenName,
                cardOfferId = cardOfferId,
                cardId = cardId,
                cardName = cardName,
                programCategory = programCategory,
                programName = programName,
                cardType = cardType,
                cardModality = cardModality,
                cardVisualFilename = cardVisualFilename
            )
        )
    }
    /**
     * This method and trackScreenView both take only a screen name. This one reaches
     * ScreenEventTracker and trackScreenView reaches ScreenViewTracker. Because the signatures
     * match, calling the other one still compiles and records to the other tracker.
     */
    fun trackScreenEvent(
        screenName: EventScreenName
    ) {
        screenEventService.track(
            params = ScreenEventTracker.Params(
                screenName = screenName
            )
        )
    }
    /**
     * screenName comes first in the signature but is placed last in FirstSessionTracker.Params,
     * which is fine because the arguments are named. Only readyForFirstSession is required. Each
     * nullable notification field is forwarded as null when absent, not defaulted to false.
     */
    fun trackFormSubmit(
        screenName: EventScreenName,
        readyForFirstSession: Boolean,
        bestExerciseTime: String?,
        notificationPrompt: Boolean?,
        nativeIosNotifications: Boolean?,
        notificationTimePicker: String?,
        nativeAndroidNotifications: Boolean?,
    ) {
        formSubmitService.track(
            params = FirstSessionTracker.Params(
                readyForFirstSession = readyForFirstSession,
                bestExerciseTime = bestExerciseTime,
                notificationPrompt = notificationPrompt,
                nativeIosNotifications = nativeIosNotifications,
                notificationTimePicker = notificationTimePicker,
                nativeAndroidNotifications = nativeAndroidNotifications,
                screenName = screenName
            )
        )
    }
    /**
     * The only method that reaches TrackEvent and the only one that accepts free-form properties.
     * Inside the method, additionalProperties is an Array<out Pair<String, Any?>> passed as an
     * array, not spread. For example, trackEvent(area, action, type, screen, source, "count" to 3,
     * "label" to null) hands over a two-element array whose second value is null, and a call with
     * no extra pairs hands over an empty array. Keys are not deduplicated, so a repeated key sends
     * both pairs.
     */
    fun trackEvent(
        appArea: EventArea,
        action: EventAction,
        objectType: EventObjectType,
        screenName: EventScreenName,
        source: EventSource,
        vararg additionalProperties: Pair<String, Any?>,
    ) {
        eventService.send(
            eventData = TrackEvent.EventData(
                eventArea = appArea,
                eventAction = action,
                eventObjectType = objectType,
                eventSource = source,
                eventScreenName = screenName,
                eventObjectProperties = additionalProperties,
            )
        )
    }
    /**
     * Sends to PermissionLinkTracker.track. trackPermissionRequest has the identical signature but
     * reaches PermissionViewTracker, so mixing the two up still compiles.
     */
    fun trackPermissionPrompt(
        screenName: EventScreenName,
        permission: Permission,
    ) {
        permissionPromptService.track(
            params = PermissionLinkTracker.Params(
                screenName = screenName,
                permission = permission,
            )
        )
    }
    /**
     * Has the same fields as trackExerciseCompleteEvent, except the counter is progressCounter,
     * and goes to ExerciseProgressEvent.trackProgress. A call with 3 and 10 forwards both
     * integers; no percentage is derived here.
     */
    fun trackProgressUpdate(
        screenName: EventScreenName,
        progressCounter: Int,
        progressType: ProgressType,
        progressMax: Int,
        isMotionCoachEnabledExercise: Boolean,
        sessionId: String?,
        exerciseIdPhys: Long?,
        exerciseIdKcc: Long?,
        exerciseNameLocalized: String?,
    ) {
        progressUpdateService.trackProgress(
            params = ExerciseProgressEvent.Params(
                screenName = screenName,
                progressType = progressType,
                progressCounter = progressCounter,
                progressMax = progressMax,
                exerciseIdPhys = exerciseIdPhys,
                exerciseIdKcc = exerciseIdKcc,
                exerciseNameLocalized = exerciseNameLocalized,
                isMotionCoachEnabledExercise = isMotionCoachEnabledExercise,
                sessionId = sessionId,
            )
        )
    }
    /**
     * Sends a carousel scroll to CarouselEventTracker. carouselName may be null, but the row index
     * and direction are required. trackScrollSummary reaches ScrollEventTracker instead.
     */
    fun trackScroll(
        screenName: EventScreenName,
        carouselName: String?,
        positionRowIndex: Int,
        scrollDirection: EventScrollDirection,
    ) {
        scrollService.track(
            params = CarouselEventTracker.Params(
                screenName = screenName,
                carouselName = carouselName,
                positionRowIndex = positionRowIndex,
                scrollDirection = scrollDirection,
            )
        )
    }
    /**
     * Calls ClearContext.clear with no arguments. This class keeps no record of the contexts added
     * through updateContext, so what gets cleared is decided entirely by ClearContext.
     */
    fun flush() {
        flushService.clear()
    }
    /**
     * reachedBottom and reachedTop are independent flags forwarded as given. Nothing here stops
     * both from being true or both false.
     */
    fun trackScrollSummary(
        screenName: EventScreenName,
        scrollDirection: EventScrollDirection,
        reachedBottom: Boolean,
        reachedTop: Boolean,
    ) {
        scrollTrackingService.track(
            params = ScrollEventTracker.Params(
                screenName = screenName,
                scrollDirection = scrollDirection,
                reachedBottom = reachedBottom,
                reachedTop = reachedTop,
            )
        )
    }
    /**
     * buttonText is stored under buttonTextLocalized in the Params. A null text reaches the
     * tracker as null.
     */
    fun trackButtonTap(
        screenName: EventScreenName,
        buttonLabel: EventButtonLabel,
        buttonText: String?,
    ) {
        buttonTapService.track(
            params = ButtonEventTracker.Params(
                screenName = screenName,
                buttonLabel = buttonLabel,
                buttonTextLocalized = buttonText,
            )
        )
    }
    /**
     * Sends difficultyValue to DifficultySelectTracker without rounding or range checks, so 2.5
     * arrives as 2.5 and null as null. Here cardId comes before cardOfferId, the reverse of the
     * session methods. Both are Long?, so a positional caller copying from those methods would
     * swap them silently.
     */
    fun trackRating(
        screenName: EventScreenName,
        difficultyValue: Double?,
        cardId: Long?,
        cardOfferId: Long?,
        cardName: String?,
        cardType: String?,
        cardModality: String?,
        cardVisualFilename: String?,
        programCategory: String?,
        programName: String?,
    ) {
        scoreService.track(
            params = DifficultySelectTracker.Params(
                screenName = screenName,
                difficultyValue = difficultyValue,
                cardId = cardId,
                cardOfferId = cardOfferId,
                cardName = cardName,
                cardType = cardType,
                cardModality = cardModality,
                cardVisualFilename = cardVisualFilename,
                programCategory = programCategory,
                programName = programName
            )
        )
    }
    /**
     * Has the same parameter shape as trackRating, but emotionalFeedbackValue goes to
     * EmotionalFeedbackTracker.trackEmotionalFeedback. Only the method chosen distinguishes the
     * two.
     */
    fun trackScore(
        screenName: EventScreenName,
        emotionalFeedbackValue: Double?,
        cardId: Long?,
        cardOfferId: Long?,
        cardName: String?,
        cardType: String?,
        cardModality: String?,
        cardVisualFilename: String?,
        programCategory: String?,
        programName: String?,
    ) {
        ratingService.trackEmotionalFeedback(
            params = EmotionalFeedbackTracker.Params(
                screenName = screenName,
                emotionalFeedbackValue = emotionalFeedbackValue,
                cardId = cardId,
                cardOfferId = cardOfferId,
                cardName = cardName,
                cardType = cardType,
                cardModality = cardModality,
                cardVisualFilename = cardVisualFilename,
                programCategory = programCategory,
                programName = programName
            )
        )
    }
    /**
     * Goes to ExerciseSelectEvent.trackSelect. Like trackExerciseCompletion, it requires a
     * non-null localized name, but it carries no grid position.
     */
    fun trackExerciseStart(
        exerciseIdPhys: Long?,
        exerciseIdKcc: Long?,
        exerciseNameLocalized: String,
        isMotionCoachEnabledExercise: Boolean,
        screenName: EventScreenName
    ) {
        exerciseCompletionService.trackSelect(
            params = ExerciseSelectEvent.Params(
                exerciseIdPhys = exerciseIdPhys,
                exerciseIdKcc = exerciseIdKcc,
                exerciseNameLocalized = exerciseNameLocalized,
                isMotionCoachEnabledExercise = isMotionCoachEnabledExercise,
                screenName = screenName,
            )
        )
    }
    /**
     * Nothing here checks that the selected or default length is among the offered ones. Offering
     * [5, 10, 15] with a selection of 20 is forwarded as is, and so is an empty offered list.
     */
    fun trackSessionLengthOffer(
        screenName: EventScreenName,
        sessionLengthSelected: Int,
        sessionLengthsOffered: List<Int>,
        sessionLengthDefault: Int,
        cardId: Long?,
        cardOfferId: Long?,
        cardName: String?,
        cardType: String?,
        cardModality: String?,
        cardVisualFilename: String?,
        programCategory: String?,
        programName: String?,
    ) {
        sessionLengthService.trackSessionLengthSelect(
            params = SessionLengthSelectEvent.Params(
                screenName = screenName,
                sessionLengthSelected = sessionLengthSelected,
                sessionLengthsOffered = sessionLengthsOffered,
                sessionLengthDefault = sessionLengthDefault,
                cardId = cardId,
                cardOfferId = cardOfferId,
                cardName = cardName,
                cardType = cardType,
                cardModality = cardModality,
                cardVisualFilename = cardVisualFilename,
                programCategory = programCategory,
                programName = programName
            )
        )
    }
    /**
     * duration is a separate argument and is not derived from the two timestamps. timeStart 1000,
     * timeEnd 4000 and duration null forwards null, not 3000, so callers must compute it if they
     * want it sent. exerciseId is a String? here, unlike the Long? ids of the other exercise
     * methods.
     */
    fun trackExerciseInteraction(
        screenName: EventScreenName,
        exerciseId: String?,
        positionRowIndex: Int,
        positionColumnIndex: Int?,
        exerciseNameLocalized: String?,
        timeStart: Long?,
        timeEnd: Long?,
        duration: Long?,
        category: String?,
        subCategory: String?,
        type: String?,
        variant: String?,
    ) {
        exerciseInteractionService.track(
            params = ExerciseInteractionTracker.Params(
                exerciseId = exerciseId,
                positionRowIndex = positionRowIndex,
                positionColumnIndex = positionColumnIndex,
                exerciseNameLocalized = exerciseNameLocalized,
                timeStart = timeStart,
                timeEnd = timeEnd,
                duration = duration,
                category = category,
                subCategory = subCategory,
                type = type,
                variant = variant,
                screenName = screenName
            )
        )
    }
    /**
     * The persistent flag is stored under isPersistent. Besides that, this is the only permission
     * method that reports whether the state sticks.
     */
    fun trackPermissionResult(
        screenName: EventScreenName,
        permission: Permission,
        permissionState: PermissionState,
        persistent: Boolean,
    ) {
        permissionResultService.track(
            params = PermissionSetTracker.Params(
                screenName = screenName,
                permission = permission,
                permissionState = permissionState,
                isPersistent = persistent,
            )
        )
    }
    /**
     * Sends selectedVolume to VolumeTracker.trackVolumeSet. The Int is forwarded with no range
     * check, so 0 or a negative value passes through unchanged.
     */
    fun trackTutorial(
        screenName: EventScreenName,
        selectedVolume: Int
    ) {
        tutorialService.trackVolumeSet(
            params = VolumeTracker.Params(
                screenName = screenName,
                selectedVolume = selectedVolume
            )
        )
    }
    /**
     * Sends the same nine card fields as trackSessionStart to CardStartTracker.track.
     */
    fun trackSessionUpdate(
        screenName: EventScreenName,
        cardOfferId: Long?,
        cardId: Long?,
        cardName: String?,
        programCategory: String?,
        programName: String?,
        cardType: String?,
        cardModality: String?,
        cardVisualFilename: String?
    ) {
        sessionService.track(
            params = CardStartTracker.Params(
                screenName = screenName,
                cardOfferId = cardOfferId,
                cardId = cardId,
                cardName = cardName,
                programCategory = programCategory,
                programName = programName,
                cardType = cardType,
                cardModality = cardModality,
                cardVisualFilename = cardVisualFilename
            )
        )
    }
    /**
     * Takes the same four arguments as trackSessionInit but reaches
     * SessionStartTracker.trackSessionStart. The two are interchangeable at compile time, so only
     * the method name decides which tracker records the call.
     */
    fun trackSessionSync(
        sessionId: String,
        physExerciseId: Int?,
        kccExerciseId: Int?,
        localizedExerciseName: String?,
    ) {
        sessionSyncService.trackSessionStart(
            params = SessionStartTracker.Params(
                sessionId = sessionId,
                physExerciseId = physExerciseId,
                kccExerciseId = kccExerciseId,
                localizedExerciseName = localizedExerciseName
            )
        )
    }
    /**
     * Sends to PermissionViewTracker.track with only the screen and permission. No state is
     * attached; that is what trackPermissionState and trackPermissionResult carry.
     */
    fun trackPermissionRequest(
        screenName: EventScreenName,
        permission: Permission,
    ) {
        permissionCheckService.track(
            params = PermissionViewTracker.Params(
                screenName = screenName,
                permission = permission
            )
        )
    }
    /**
     * The counterpart of trackScreenEvent with the identical single argument, sent to
     * ScreenViewTracker.
     */
    fun trackScreenView(
        screenName: EventScreenName
    ) {
        screenViewService.track(
            params = ScreenViewTracker.Params(
                screenName = screenName
            )
        )
    }
    /**
     * The only interaction method with a tileContainerType, and that argument is non-null. As in
     * trackExerciseInteraction, duration is forwarded as given and not computed from timeStart and
     * timeEnd. Of the thirteen parameters, several String? and Long? values sit next to each
     * other, so callers should pass them by name.
     */
    fun trackTileInteraction(
        screenName: EventScreenName,
        tileId: String?,
        positionRowIndex: Int,
        positionColumnIndex: Int?,
        tileContainerType: EventTileContainerType,
        tileName: String?,
        timeStart: Long?,
        timeEnd: Long?,
        duration: Long?,
        category: String?,
        subCategory: String?,
        type: String?,
        variant: String?,
    ) {
        tileInteractionService.track(
            params = TileInteractionTracker.Params(
                tileId = tileId,
                positionRowIndex = positionRowIndex,
                positionColumnIndex = positionColumnIndex,
                tileContainerType = tileContainerType,
                tileName = tileName,
                timeStart = timeStart,
                timeEnd = timeEnd,
                duration = duration,
                category = category,
                subCategory = subCategory,
                type = type,
                variant = variant,
                screenName = screenName
            )
        )
    }
}
