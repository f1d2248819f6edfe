/*
 * Forwards app analytics calls to a TrackingAggregator that Koin supplies, so this class holds no
 * tracking state of its own. Each tracking method passes its arguments, unchanged and in the same
 * order, to one aggregator method, which often has a different name than the public one. The
 * aggregator is resolved from the running Koin instance, and the init block uses it right away, so
 * Koin must be started, for example through initTracking, before any instance is built. Config,
 * context, user and the analytics flag are all handed to the aggregator rather than kept here.
 */
package com.dorbeno.tracking

import com.dorbeno.tracking.di.initKoin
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
import model.SelfDescribingContext
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The internal constructor means only code in this module can create instances, and config is
 * applied once in init, never stored in a field.
 */
class KaiaTracker internal constructor(config: TrackingConfig) : KoinComponent {
    /**
     * `by inject()` resolves lazily on first access, but the init block touches it at once, so a
     * missing Koin setup fails during construction rather than at the first tracking call.
     */
    private val aggregator: TrackingAggregator by inject()

    init {
        // This class has no other method that changes the config, so a different config requires a
        // new instance.
        aggregator.updateConfig(config)
    }

    fun trackScroll(
        screenName: EventScreenName,
        localizedContentName: String?,
        totalContentCount: Int,
        scrollDirection: EventScrollDirection,
    ) {
        // `return` with a call works in these Unit functions only because the aggregator method
        // also returns Unit; callers receive nothing.
        return aggregator.trackScroll(screenName, localizedContentName, totalContentCount, scrollDirection)
    }

    fun trackScrollState(
        screenName: EventScreenName,
        scrollDirection: EventScrollDirection,
        isScrollStart: Boolean,
        isScrollEnd: Boolean,
    ) {
        // The public name trackScrollState maps to the aggregator's trackScrollSummary, and both
        // edge flags are forwarded as given, so passing true for both is not prevented here.
        return aggregator.trackScrollSummary(
            screenName,
            scrollDirection,
            isScrollStart,
            isScrollEnd,
        )
    }

    fun trackButtonTap(
        screenName: EventScreenName,
        buttonLabel: EventButtonLabel,
        localizedContentName: String? = null,
    ) {
        // localizedContentName defaults to null, so a call with two arguments forwards null in the
        // third position.
        return aggregator.trackButtonTap(screenName, buttonLabel, localizedContentName)
    }

    fun trackMetric(
        screenName: EventScreenName,
        value: Double?,
        metricStartDatetime: Long?,
        metricEndDatetime: Long?,
        metricStartTimezone: String?,
        metricEndTimezone: String?,
        localizedMetricName: String?,
        localizedCategoryName: String?,
        presentation: String?,
        metricSource: String?,
    ) {
        // trackMetric and trackMetricUpdate take the same ten parameters in the same order and
        // differ only in the target: trackRating here, trackScore in the other.
        return aggregator.trackRating(
            screenName,
            value,
            metricStartDatetime,
            metricEndDatetime,
            metricStartTimezone,
            metricEndTimezone,
            localizedMetricName,
            localizedCategoryName,
            presentation,
            metricSource,
        )
    }

    fun trackMetricUpdate(
        screenName: EventScreenName,
        value: Double?,
        metricStartDatetime: Long?,
        metricEndDatetime: Long?,
        metricStartTimezone: String?,
        metricEndTimezone: String?,
        localizedMetricName: String?,
        localizedCategoryName: String?,
        presentation: String?,
        metricSource: String?,
    ) {
        return aggregator.trackScore(
            screenName,
            value,
            metricStartDatetime,
            metricEndDatetime,
            metricStartTimezone,
            metricEndTimezone,
            localizedMetricName,
            localizedCategoryName,
            presentation,
            metricSource,
        )
    }

    fun trackProgress(
        screenName: EventScreenName,
        value: Int,
        progressType: ProgressType,
        progressTotal: Int,
        progressComplete: Boolean,
        localizedProgressName: String?,
        progressStartDatetime: Long?,
        progressEndDatetime: Long?,
        progressTimezone: String?,
    ) {
        // trackProgress maps to trackExerciseCompleteEvent even when progressComplete is false;
        // its first number is named value, not progress.
        return aggregator.trackExerciseCompleteEvent(
            screenName,
            value,
            progressType,
            progressTotal,
            progressComplete,
            localizedProgressName,
            progressStartDatetime,
            progressEndDatetime,
            progressTimezone,
        )
    }

    fun trackProgressUpdate(
        screenName: EventScreenName,
        progress: Int,
        progressType: ProgressType,
        progressTotal: Int,
        isProgressComplete: Boolean,
        presentation: String?,
        progressStartDatetime: Long?,
        progressEndDatetime: Long?,
        progressTimezone: String?,
    ) {
        // In the same position where trackProgress passes localizedProgressName, this method
        // passes presentation.
        return aggregator.trackProgressUpdate(
            screenName,
            progress,
            progressType,
            progressTotal,
            isProgressComplete,
            presentation,
            progressStartDatetime,
            progressEndDatetime,
            progressTimezone,
        )
    }

    fun trackVideoCommand(
        screenName: EventScreenName,
        videoName: String,
        command: VideoCommand,
    ) {
        return aggregator.trackVideoCommand(screenName, videoName, command)
    }

    fun trackTileTap(
        screenName: EventScreenName,
        localizedTileName: String?,
        promotionIndex: Int,
        promotionCount: Int?,
        tileContainerType: EventTileContainerType,
        localizedContentName: String?,
        promotionStartDatetime: Long?,
        promotionEndDatetime: Long?,
        promotionTimezone: Long?,
        localizedCategoryName: String?,
        localizedCategoryTabName: String?,
        localizedCategoryGroupName: String?,
        additionalContent: String?,
    ) {
        // All thirteen arguments go through in declared order. promotionTimezone is a Long? here,
        // while most other timezone parameters are String?.
        return aggregator.trackTileInteraction(
            screenName,
            localizedTileName,
            promotionIndex,
            promotionCount,
            tileContainerType,
            localizedContentName,
            promotionStartDatetime,
            promotionEndDatetime,
            promotionTimezone,
            localizedCategoryName,
            localizedCategoryTabName,
            localizedCategoryGroupName,
            additionalContent,
        )
    }

    fun trackExercise(
        contentId: Long?,
        collectionId: Long?,
        exerciseNameLocalized: String,
        isSoloContent: Boolean,
        screenName: EventScreenName,
    ) {
        // trackExercise maps to trackExerciseStart. Both ids may be null, and only the localized
        // name is required.
        return aggregator.trackExerciseStart(
            contentId,
            collectionId,
            exerciseNameLocalized,
            isSoloContent,
            screenName,
        )
    }

    fun trackExerciseResult(
        contentId: Long?,
        collectionId: Long?,
        exerciseNameLocalized: String,
        contentPlayDuration: Int,
        contentCompletedPercentage: Int?,
        isContentCompleted: Boolean,
        screenName: EventScreenName,
    ) {
        // trackExerciseResult maps to trackExerciseCompletion. contentPlayDuration is required,
        // while contentCompletedPercentage may be null, so the result can be reported without a
        // percentage.
        return aggregator.trackExerciseCompletion(
            contentId,
            collectionId,
            exerciseNameLocalized,
            contentPlayDuration,
            contentCompletedPercentage,
            isContentCompleted,
            screenName,
        )
    }

    fun trackSessionLengths(
        screenName: EventScreenName,
        totalTileCount: Int,
        sessionLengthsOffered: List<Int>,
        selectedSessionLength: Int,
        promoStartDatetime: Long?,
        promoEndDatetime: Long?,
        promoTimezone: String?,
        localizedTabGroupName: String?,
        localizedTabName: String?,
        tileContainerId: String?,
        categoryId: String?,
        categoryName: String?,
    ) {
        // The offered lengths list is handed over as the same reference, and selectedSessionLength
        // is not checked here against that list.
        return aggregator.trackSessionLengthOffer(
            screenName,
            totalTileCount,
            sessionLengthsOffered,
            selectedSessionLength,
            promoStartDatetime,
            promoEndDatetime,
            promoTimezone,
            localizedTabGroupName,
            localizedTabName,
            tileContainerId,
            categoryId,
            categoryName,
        )
    }

    fun trackPermissionRequest(screenName: EventScreenName, permission: Permission) {
        // The permission flow has four entry points (request, state, prompt, result), and each
        // maps to the aggregator method of the matching name.
        return aggregator.trackPermissionRequest(screenName, permission)
    }

    fun trackPermission(
        screenName: EventScreenName,
        permission: Permission,
        permissionState: PermissionState,
    ) {
        return aggregator.trackPermissionState(screenName, permission, permissionState)
    }

    fun trackPermissionPrompt(screenName: EventScreenName, permission: Permission) {
        return aggregator.trackPermissionPrompt(screenName, permission)
    }

    fun trackPermissionResult(
        screenName: EventScreenName,
        permission: Permission,
        permissionState: PermissionState,
        isRestricted: Boolean,
    ) {
        // Only the result call carries isRestricted. trackPermission sends state without it.
        return aggregator.trackPermissionResult(screenName, permission, permissionState, isRestricted)
    }

    fun trackAppOpen(
        screenName: EventScreenName,
        sessionStartDatetime: Long?,
        sessionEndDatetime: Long?,
        sessionTimezone: String?,
        activeSessionStartDatetime: String?,
        activeSessionEndDatetime: String?,
        activeSessionTimezone: String?,
        activeSessionLength: String?,
        localizedMessageName: String?,
    ) {
        // trackAppOpen maps to the aggregator's trackSessionStart. This class's own
        // trackSessionStart maps to trackExerciseInteraction instead, so the two names do not
        // match.
        return aggregator.trackSessionStart(
            screenName,
            sessionStartDatetime,
            sessionEndDatetime,
            sessionTimezone,
            activeSessionStartDatetime,
            activeSessionEndDatetime,
            activeSessionTimezone,
            activeSessionLength,
            localizedMessageName,
        )
    }

    fun trackSessionEnd(
        screenName: EventScreenName,
        sessionStartDatetime: Long?,
        sessionEndDatetime: Long?,
        sessionTimezone: String?,
        localizedMessageName: String?,
        activeSessionStartDatetime: String?,
        activeSessionEndDatetime: String?,
        activeSessionTimezone: String?,
    ) {
        // Here localizedMessageName comes before the active-session fields, while in trackAppOpen
        // it comes last. The forwarded order follows each method's own parameter list.
        return aggregator.trackSessionEnd(
            screenName,
            sessionStartDatetime,
            sessionEndDatetime,
            sessionTimezone,
            localizedMessageName,
            activeSessionStartDatetime,
            activeSessionEndDatetime,
            activeSessionTimezone,
        )
    }

    fun trackWorkoutStart(
        screenName: EventScreenName,
        workoutStartDatetime: Long?,
        workoutEndDatetime: Long?,
        workoutTimezone: String?,
        contentId: String?,
        categoryName: String?,
        categoryId: String?,
        contentName: String?,
        additionalContent: String?,
    ) {
        // The workout timestamps are Long?, while contentId and categoryId are String? here,
        // unlike the Long? ids in trackExercise.
        return aggregator.trackWorkoutStart(
            screenName,
            workoutStartDatetime,
            workoutEndDatetime,
            workoutTimezone,
            contentId,
            categoryName,
            categoryId,
            contentName,
            additionalContent,
        )
    }

    fun trackSessionStart(
        screenName: EventScreenName,
        contentId: String?,
        categoryLevel: Int,
        categoryOrder: Int?,
        categoryName: String?,
        categoryStartDatetime: Long?,
        categoryEndDatetime: Long?,
        categoryTimezone: Long?,
        additionalContent: String?,
        contentName: String?,
        categoryId: String?,
        localizedContentName: String?,
    ) {
        // This maps to trackExerciseInteraction, not to any session method of the aggregator.
        // categoryLevel is the only required number.
        return aggregator.trackExerciseInteraction(
            screenName,
            contentId,
            categoryLevel,
            categoryOrder,
            categoryName,
            categoryStartDatetime,
            categoryEndDatetime,
            categoryTimezone,
            additionalContent,
            contentName,
            categoryId,
            localizedContentName,
        )
    }

    fun trackSessionBegin(sessionId: String, categoryLevel: Int?, categoryOrder: Int?, categoryName: String?) {
        // trackSessionBegin maps to trackSessionSync, while trackSessionInit keeps its name.
        // Neither takes a screen name, and only sessionId is required.
        return aggregator.trackSessionSync(sessionId, categoryLevel, categoryOrder, categoryName)
    }

    fun trackSessionInit(sessionId: String, categoryLevel: Int?, categoryOrder: Int?, categoryName: String?) {
        return aggregator.trackSessionInit(sessionId, categoryLevel, categoryOrder, categoryName)
    }

    fun trackScreenView(screenName: EventScreenName) {
        return aggregator.trackScreenView(screenName)
    }

    fun trackTutorial(screenName: EventScreenName, tutorialIndex: Int) {
        return aggregator.trackTutorial(screenName, tutorialIndex)
    }

    fun trackScreenLoaded(screenName: EventScreenName) {
        // trackScreenLoaded maps to trackScreenEvent, which is a separate call from
        // trackScreenView.
        return aggregator.trackScreenEvent(screenName)
    }

    fun reset() {
        // reset only calls the aggregator's flush. Nothing in this class is cleared by it.
        return aggregator.flush()
    }

    fun trackToggle(
        screenName: EventScreenName,
        toggleState: Boolean,
        toggleDatetime: String?,
        isTutorial: Boolean?,
        isFreeTrial: Boolean?,
        localizedToggleName: String?,
        trialSettingsOpened: Boolean?,

    ) {
        // trackToggle maps to trackFormSubmit. toggleDatetime is a String?, unlike the Long?
        // timestamps used by most other methods.
        return aggregator.trackFormSubmit(
            screenName,
            toggleState,
            toggleDatetime,
            isTutorial,
            isFreeTrial,
            localizedToggleName,
            trialSettingsOpened,
        )
    }

    fun trackEvent(
        appArea: EventArea,
        action: EventAction,
        objectType: EventObjectType,
        screenName: EventScreenName,
        source: EventSource,
        vararg additionalProperties: Pair<String, Any>,
    ) {
        // The spread operator expands the vararg array back into separate arguments. For example,
        // trackEvent(..., "a" to 1, "b" to 2) reaches the aggregator as two pairs, and without `*`
        // the array would not match the vararg Pair parameter.
        return aggregator.trackEvent(appArea, action, objectType, screenName, source, *additionalProperties)
    }

    fun trackScreenDetails(
        screenName: EventScreenName,
        screenStartDatetime: Long?,
        screenEndDatetime: Long?,
        screenTimezone: String?,
        activeSessionSummary: String?,
        activeSessionDatetime: String?,
        activeSessionTimezone: String?,
        activeSessionLength: String?,
        signupCompletedPercentage: String?,
    ) {
        // trackScreenDetails maps to trackSessionUpdate. signupCompletedPercentage is passed as a
        // String?, not a number.
        return aggregator.trackSessionUpdate(
            screenName,
            screenStartDatetime,
            screenEndDatetime,
            screenTimezone,
            activeSessionSummary,
            activeSessionDatetime,
            activeSessionTimezone,
            activeSessionLength,
            signupCompletedPercentage,
        )
    }

    fun setContext(context: SelfDescribingContext) {
        // The context goes only to the aggregator, and this class keeps no copy to read back.
        aggregator.updateContext(context)
    }

    fun setUser(user: TrackingUser?) {
        // A null user is forwarded as null. This class adds no separate clear call.
        aggregator.setUser(user)
    }

    fun setAnalyticsEnabled(isTrackingEnabled: Boolean) {
        aggregator.setOptOut(isTrackingEnabled)
    }

    companion object {
        /**
         * This starts Koin through initKoin with an empty configuration block and returns the
         * KoinApplication. It must run before a KaiaTracker is constructed, since construction
         * resolves the aggregator from Koin.
         */
        fun initTracking(): KoinApplication {
            return initKoin { }
        }
    }
}
