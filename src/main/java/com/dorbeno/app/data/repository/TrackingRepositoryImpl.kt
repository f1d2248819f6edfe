/*
 * Implements the tracking repository as a thin adapter over AppTracker that keeps no state of its
 * own. Each method forwards its arguments, often to a tracker method with a different name.
 * Tracking enablement, the current user, and screen, tile, scroll, button, exercise and custom
 * events all pass straight through. setIdentity is the one method that branches: it chooses
 * between flushing the tracker and sending a context.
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
import app.tracking4.AppTracker

class TrackingRepositoryImpl(
    private val coreRemoteSource: AppTracker
) : TrackingRepository {
    override fun setTrackingEnabled(enabled: Boolean) {
        coreRemoteSource.setTrackingEnabled(enabled)
    }

    override fun trackExercise(
        id: Long?,
        parentId: Long?,
        exerciseNameLocalized: String,
        inProgress: Boolean,
        screenName: ScreenName
    ) {
        // Named trackExercise here but reported to the tracker as the end of an exercise; the id
        // may be null, unlike in trackExerciseProgress.
        coreRemoteSource.trackExerciseEnd(id, parentId, exerciseNameLocalized, inProgress, screenName)
    }

    override fun trackTile(tileEvent: TileEvent) {
        coreRemoteSource.trackTileTap(tileEvent)
    }

    override fun trackScroll(
        screenName: ScreenName,
        tileName: String?,
        tileIndex: Int,
        scrollDirection: ScrollDirection
    ) {
        coreRemoteSource.trackScroll(screenName, tileName, tileIndex, scrollDirection)
    }

    override fun trackScreen(screenName: ScreenName) {
        coreRemoteSource.trackScreenView(screenName)
    }

    override fun setUser(currentUser: User?) {
        coreRemoteSource.setUser(currentUser)
    }

    override fun trackButtonSelect(selectButtonEvent: SelectButtonEvent) {
        // Only the screen name and the button label are read from the event and passed on.
        coreRemoteSource.trackButtonTap(selectButtonEvent.screenName, selectButtonEvent.buttonLabel)
    }

    override fun trackExerciseProgress(
        id: Long,
        parentId: Long?,
        exerciseNameLocalized: String,
        current: Int,
        total: Int,
        inProgress: Boolean,
        screenName: ScreenName
    ) {
        // current and total are forwarded unchecked; for instance, 3 and 10 reach the tracker
        // exactly as given.
        coreRemoteSource.trackExerciseEvent(id, parentId, exerciseNameLocalized, current, total, inProgress, screenName)
    }

    override fun trackEvent(
        screenName: ScreenName,
        enabled: Boolean,
        error: String?,
        empty: Boolean?,
        loading: Boolean?,
        string: String?,
        playing: Boolean?
    ) {
        // Every state value is forwarded in the same order, nulls included; this layer adds no
        // defaults.
        coreRemoteSource.trackScreenState(
            screenName,
            enabled,
            error,
            empty,
            loading,
            string,
            playing
        )
    }

    override fun trackListScroll(
        screenName: ScreenName,
        scrollDirection: ScrollDirection,
        top: Boolean,
        bottom: Boolean
    ) {
        coreRemoteSource.trackScrollState(screenName, scrollDirection, top, bottom)
    }

    override fun trackAction(
        appArea: Area,
        action: Action,
        objectType: ObjectType,
        screenName: ScreenName,
        vararg additionalProperties: Pair<String, Any>
    ) {
        // The spread operator passes the pairs on as separate vararg arguments rather than as one
        // array.
        coreRemoteSource.trackEvent(appArea, action, objectType, screenName, *additionalProperties)
    }

    override fun setIdentity(context: SelfDescribingContext?) {
        // A null context flushes the tracker instead of sending anything; a non-null context is
        // sent as an event.
        if (context == null) {
            coreRemoteSource.flush()
        } else {
            coreRemoteSource.sendEvent(context)
        }
    }

    override fun trackScreenExit(screenName: ScreenName) {
        coreRemoteSource.trackScreenLeave(screenName)
    }

    override fun trackTileContainer(tileEvent: TileEvent, tileContainerType: TileContainerType) {
        // Forwarded as an impression rather than a tap (as trackTile does) and tagged with the
        // container type.
        coreRemoteSource.trackTileImpression(tileEvent, tileContainerType)
    }
}
