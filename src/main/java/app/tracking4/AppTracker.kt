/*
 * Forwards app tracking calls to a KaiaTracker, converting the app's tracking enums and models
 * into the library's event types through injected mappers on the way. It keeps no state beyond
 * these collaborators, and each method is a single delegation whose result is whatever the tracker
 * call returns. Every track method maps its ScreenName through screenMapper, while the other
 * mappers serve only the calls that take an area, action, object type, button label, scroll
 * direction, tile container type or user.
 */
package app.tracking4

import model.SelfDescribingContext
import app.tracking.mapping.EventActionMapper
import app.tracking.mapping.EventAreaMapper
import app.tracking.mapping.EventButtonLabelMapper
import app.tracking.mapping.EventObjectTypeMapper
import app.tracking.mapping.EventScreenNameMapper
import app.tracking.mapping.EventScrollDirectionMapper
import app.tracking.mapping.EventTileContainerTypeMapper
import app.tracking.mapping.TrackingUserMapper
import com.dorbeno.app.model.User
import com.dorbeno.app.model.tracking.Action
import com.dorbeno.app.model.tracking.Area
import com.dorbeno.app.model.tracking.ButtonLabel
import com.dorbeno.app.model.tracking.ObjectType
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.ScrollDirection
import com.dorbeno.app.model.tracking.TileContainerType
import com.dorbeno.app.model.tracking.param.TileEvent
import com.dorbeno.tracking.KaiaTracker
import com.dorbeno.tracking.domain.model.type.common.EventSource

/**
 * All nine collaborators come from the constructor and are never reassigned, so the same mapper
 * instances serve every call.
 */
class AppTracker(
    private val tracker: KaiaTracker,
    private val screenMapper: EventScreenNameMapper,
    private val labelMapper: EventButtonLabelMapper,
    private val userMapper: TrackingUserMapper,
    private val areaMapper: EventAreaMapper,
    private val actionMapper: EventActionMapper,
    private val objectMapper: EventObjectTypeMapper,
    private val scrollDirectionMapper: EventScrollDirectionMapper,
    private val tileContainerTypeMapper: EventTileContainerTypeMapper
) {
    /**
     * Delegates to the tracker's reset; nothing in this class needs clearing since it holds no
     * data of its own.
     */
    fun flush() = tracker.reset()

    fun sendEvent(eventData: SelfDescribingContext) = tracker.setContext(eventData)

    fun setTrackingEnabled(isEnabled: Boolean) = tracker.setAnalyticsEnabled(isEnabled)

    /**
     * A null user reaches the tracker as null without touching userMapper; otherwise the user is
     * converted with toTrackingUser first.
     */
    fun setUser(user: User?) = tracker.setUser(user?.let { userMapper.toTrackingUser(it) })

    /**
     * Every event sent here is tagged EventSource.Client, and additionalProperties are spread back
     * into a vararg with * so the tracker receives them as separate pairs in the caller's order.
     */
    fun trackEvent(
        appArea: Area,
        action: Action,
        objectType: ObjectType,
        screenName: ScreenName,
        vararg additionalProperties: Pair<String, Any>
    ) =
        tracker.trackEvent(
            areaMapper.toEventArea(appArea),
            actionMapper.toEventAction(action),
            objectMapper.toEventObjectType(objectType),
            screenMapper.toEventScreenName(screenName),
            EventSource.Client,
            *additionalProperties
        )

    /**
     * Only the screen name is converted; exerciseId must be non-null here, unlike in
     * trackExerciseEnd, and the other values reach trackExerciseResult unchanged.
     */
    fun trackExerciseEvent(
        exerciseId: Long,
        milestoneId: Long?,
        exerciseNameLocalized: String,
        repetitions: Int,
        sets: Int,
        completed: Boolean,
        screenName: ScreenName
    ) =
        tracker.trackExerciseResult(
            exerciseId,
            milestoneId,
            exerciseNameLocalized,
            repetitions,
            sets,
            completed,
            screenMapper.toEventScreenName(screenName)
        )

    /**
     * Reports through the tracker's trackScreenLoaded with the mapped screen name.
     */
    fun trackScreenView(screenName: ScreenName) =
        tracker.trackScreenLoaded(screenMapper.toEventScreenName(screenName))

    /**
     * The nullable element, state and success arguments pass through as given, so a caller can
     * leave any of them null.
     */
    fun trackScreenState(
        screenName: ScreenName,
        enabled: Boolean,
        elementId: String?,
        oldState: Boolean?,
        newState: Boolean?,
        stateName: String?,
        isSuccess: Boolean?
    ) = tracker.trackToggle(
        screenMapper.toEventScreenName(screenName),
        enabled,
        elementId,
        oldState,
        newState,
        stateName,
        isSuccess
    )

    /**
     * Only screen and scroll direction are mapped; position and carouselName reach the tracker
     * unchanged.
     */
    fun trackScroll(
        screenName: ScreenName,
        carouselName: String?,
        position: Int,
        scrollDirection: ScrollDirection
    ) = tracker.trackScroll(
        screenMapper.toEventScreenName(screenName),
        carouselName,
        position,
        scrollDirectionMapper.toEventScrollDirection(scrollDirection)
    )

    fun trackScrollState(
        screenName: ScreenName,
        scrollDirection: ScrollDirection,
        atStart: Boolean,
        atEnd: Boolean
    ) = tracker.trackScrollState(
        screenMapper.toEventScreenName(screenName),
        scrollDirectionMapper.toEventScrollDirection(scrollDirection),
        atStart,
        atEnd
    )

    fun trackButtonTap(screenName: ScreenName, buttonLabel: ButtonLabel) =
        tracker.trackButtonTap(
            screenMapper.toEventScreenName(screenName),
            labelMapper.toEventButtonLabel(buttonLabel)
        )

    fun trackExerciseEnd(
        exerciseId: Long?,
        milestoneId: Long?,
        exerciseNameLocalized: String,
        completed: Boolean,
        screenName: ScreenName
    ) = tracker.trackExercise(
        exerciseId,
        milestoneId,
        exerciseNameLocalized,
        completed,
        screenMapper.toEventScreenName(screenName)
    )

    /**
     * Sends the tile's fields in the order of the tracker's trackSessionStart; programCategory is
     * unwrapped to its value, so a tile without a category sends null there.
     */
    fun trackTileTap(tileEvent: TileEvent) =
        tracker.trackSessionStart(
            screenMapper.toEventScreenName(tileEvent.screenName),
            tileEvent.carouselName,
            tileEvent.positionRowIndex,
            tileEvent.positionColumnIndex,
            tileEvent.tileVisualFilename,
            tileEvent.milestoneId,
            tileEvent.cardOfferId,
            tileEvent.cardId,
            tileEvent.cardTitle,
            tileEvent.programCategory?.value,
            tileEvent.programName,
            tileEvent.cardType
        )

    /**
     * Reports through the tracker's trackScreenView with the mapped screen name.
     */
    fun trackScreenLeave(screenName: ScreenName) = tracker.trackScreenView(screenMapper.toEventScreenName(screenName))

    /**
     * Sends the same tile fields as trackTileTap, here to the tracker's trackTileTap, with the
     * mapped tile container type inserted after the column index.
     */
    fun trackTileImpression(
        tileEvent: TileEvent,
        tileContainerType: TileContainerType
    ) = tracker.trackTileTap(
        screenMapper.toEventScreenName(tileEvent.screenName),
        tileEvent.carouselName,
        tileEvent.positionRowIndex,
        tileEvent.positionColumnIndex,
        tileContainerTypeMapper.toEventTileContainerType(tileContainerType),
        tileEvent.tileVisualFilename,
        tileEvent.milestoneId,
        tileEvent.cardOfferId,
        tileEvent.cardId,
        tileEvent.cardTitle,
        tileEvent.programCategory?.value,
        tileEvent.programName,
        tileEvent.cardType
    )
}
