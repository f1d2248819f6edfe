/*
 * Declares the analytics calls the app makes, from consent and user identity to screen, button,
 * tile, exercise, scroll and generic action events. Callers pass typed enums and event objects.
 * Every method returns nothing, so no call reports whether an event was sent.
 */
package com.dorbeno.app.data.repository

import model.SelfDescribingContext
import com.dorbeno.app.model.User
import com.dorbeno.app.model.tracking.Action
import com.dorbeno.app.model.tracking.Area
import com.dorbeno.app.model.tracking.ObjectType
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.model.tracking.ScrollDirection
import com.dorbeno.app.model.tracking.TileContainerType
import com.dorbeno.app.model.tracking.param.SelectButtonEvent
import com.dorbeno.app.model.tracking.param.TileEvent

/**
 * The app's analytics events: screens, buttons, tiles, exercises, scrolling and the tracked user.
 */
interface TrackingRepository {
    /**
     * Carries the user's consent choice; the track methods take no consent argument of their own.
     */
    fun setTrackingEnabled(enabled: Boolean)

    fun setUser(currentUser: User?)

    fun setIdentity(context: SelfDescribingContext?)

    fun trackScreen(screenName: ScreenName)

    fun trackScreenExit(screenName: ScreenName)

    fun trackButtonSelect(selectButtonEvent: SelectButtonEvent)

    fun trackTile(tileEvent: TileEvent)

    fun trackTileContainer(tileEvent: TileEvent, tileContainerType: TileContainerType)

    /**
     * id and parentId may be null here, unlike in trackExerciseProgress, where id is required.
     */
    fun trackExercise(
        id: Long?,
        parentId: Long?,
        exerciseNameLocalized: String,
        inProgress: Boolean,
        screenName: ScreenName
    )

    /**
     * current and total give the progress, for example 3 and 10 for three out of ten.
     */
    fun trackExerciseProgress(
        id: Long,
        parentId: Long?,
        exerciseNameLocalized: String,
        current: Int,
        total: Int,
        inProgress: Boolean,
        screenName: ScreenName
    )

    fun trackScroll(
        screenName: ScreenName,
        tileName: String?,
        tileIndex: Int,
        scrollDirection: ScrollDirection
    )

    fun trackListScroll(
        screenName: ScreenName,
        scrollDirection: ScrollDirection,
        top: Boolean,
        bottom: Boolean
    )

    fun trackEvent(
        screenName: ScreenName,
        enabled: Boolean,
        error: String?,
        empty: Boolean?,
        loading: Boolean?,
        string: String?,
        playing: Boolean?
    )

    /**
     * additionalProperties are extra key/value pairs whose values must be non-null, unlike the
     * nullable flags of trackEvent.
     */
    fun trackAction(
        appArea: Area,
        action: Action,
        objectType: ObjectType,
        screenName: ScreenName,
        vararg additionalProperties: Pair<String, Any>
    )
}
