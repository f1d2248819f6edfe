/*
 * Events builds Snowplow self-describing events and sends them from one background thread. Each
 * public track method calls dispatchEvent. dispatchEvent checks the enabled flag, passes the event
 * name to gdprABTestingUseCase on the caller's thread, then queues buildAndSendEvent. That method
 * forms the iglu schema URI, gathers experiment contexts plus the entities returned by the
 * caller's lambda, and hands them to sendEvent for the Tracker. initTracking should run before
 * events are sent, and gdprABTestingUseCase must be assigned before the first dispatch, since it
 * is lateinit and read synchronously.
 */
package com.dorbeno.app.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.tracking5.ApptimizeTestsMapper
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.EnvironmentHolder
import com.dorbeno.app.manager.Environments
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.repository.EnvironmentRepository
import com.dorbeno.app.model.User
import com.dorbeno.app.usecase.UserResolver
import com.dorbeno.app.utils.logging.LookerTree
import com.dorbeno.app.view.main.training.physcard.PhysCardActivity
import com.dorbeno.kcc.KaiaCoreCorrection
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.payload.TrackerPayload
import com.snowplowanalytics.snowplow.tracker.utils.LogLevel
import gdpr.GdprAbTestingUseCase
import java.time.OffsetDateTime
import java.util.concurrent.Executors

object Events : CardTrackingLogger, EventsUseCase {
    /**
     * One thread runs tasks in submission order, so the tracker setup queued by initTracking runs
     * before any event queued after it. Entity lambdas and user lookups also run here, off the
     * caller's thread.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Used as the event data whenever no payload is given; nothing in this object writes to it.
     */
    private val emptyContext = HashMap<String, String>()
    /**
     * Volatile so that a write from setEnabled is seen by isStarted on the executor thread and on
     * callers' threads. It starts true, so events flow until setEnabled(false) is called.
     */
    @Volatile
    private var enabled = true

    /**
     * Runs on the executor, queued by initTracking. It closes any existing tracker before init, so
     * a repeated call replaces the tracker with one built from the current environment repository.
     */
    private fun initSnowplowTracker(context: Context, environmentRepository: EnvironmentRepository) {
        Tracker.close()
        // Base64 and log level both follow isSupportedTarget: a supported target gets base64
        // payloads and no tracker logging, and any other target gets DEBUG logging.
        Tracker.init(
            Tracker.TrackerBuilder(
                buildSnowplowTracker(
                    context,
                    environmentRepository,
                ),
                "snowplowTracker",
                environmentRepository.appIdForTarget,
                context
            )
                .base64(environmentRepository.isSupportedTarget)
                .sessionContext(true)
                .applicationCrash(true)
                .geoLocationContext(false)
                .mobileContext(true)
                .level(if (environmentRepository.isSupportedTarget)
                    LogLevel.OFF else LogLevel.DEBUG)
                .threadCount(10)
                .foregroundTimeout(3600)
                .backgroundTimeout(0)
                .build()
        )
        // Also runs on the executor thread, after the tracker is in place.
        KaiaCoreCorrection.initialize(context)
    }

    /**
     * The emitter posts to the environment's collector URL with the environment's request security
     * setting; the tracker above uses it for delivery.
     */
    private fun buildSnowplowTracker(context: Context, environmentRepository: EnvironmentRepository): Emitter =
        Emitter.EmitterBuilder(environmentRepository.snowplowCollectorUrl, context)
            .security(environmentRepository.snowplowRequestSecurity)
            .build()

    /**
     * ProcessLifecycleOwner reports ON_START when the app's first activity starts and ON_STOP
     * after its last activity stops. That turns app-wide visibility changes into foreground and
     * background events. addObserver has to be called on the main thread.
     */
    private fun initLifecycleEvents() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onEnterBackground() {
                trackBackground()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onEnterForeground() {
                trackForeground()
            }
        })
    }

    /**
     * Sends a record under the "log" schema with only the user entity attached, no subscription.
     * Level and environment names are lowercased, so Level ERROR becomes "error". The default
     * environment is read from EnvironmentHolder at each call.
     */
    fun log(
        title: String,
        level: LookerTree.Level,
        environment: Environments = EnvironmentHolder.getEnvironment(),
        message: String? = null,
        tags: Array<String>? = null,
        backstack: String? = null
    ) {
        val logData = TrackerPayload()
        logData.addMap(
            mapOf(
                "title" to title,
                "log_level" to level.name.lowercase(),
                "environment" to environment.name.lowercase(),
                "message" to message,
                "tags" to tags,
                "backstack" to backstack
            )
        )
        dispatchEvent("log", "1-0-0", "com.dorbeno", logData) {
            listOf(userEntityOf())
        }
    }

    /**
     * Checked again here because an event queued while enabled can reach this point after
     * setEnabled(false); such an event is dropped. An IllegalStateException from the tracker is
     * reported together with the event and not rethrown.
     */
    private fun sendEvent(event: SelfDescribingJson, contexts: List<SelfDescribingJson>) {
        if (!isStarted()) return
        try {
            Tracker.instance().track(
                SelfDescribing
                    .builder()
                    .eventData(event)
                    .customContext(contexts)
                    .build()
            )
        } catch (e: IllegalStateException) {
            ErrorReporter.report(
                "snowplow was not yet initialized when the following event occurred: $event",
                e
            )
        }
    }

    /**
     * Nothing is queued while disabled. The payload is captured now, but fn runs later on the
     * executor, so user and subscription entities reflect state at send time, not at call time.
     */
    private fun dispatchEvent(
        name: String,
        version: String,
        vendor: String = "com.dorbeno",
        payload: TrackerPayload? = null,
        fn: (() -> List<SelfDescribingJson?>)? = null
    ) {
        if (!isStarted()) {
            return
        }
        gdprABTestingUseCase.trackEvent(name)
        executor.execute {
            buildAndSendEvent(vendor, name, version, payload, fn)
        }
    }

    private fun buildAndSendEvent(
        vendor: String,
        name: String,
        version: String,
        payload: TrackerPayload?,
        fn: (() -> List<SelfDescribingJson?>)?
    ) {
        // For example, vendor "com.dorbeno", name "view" and version "1-0-0" give
        // "iglu:com.dorbeno/view/jsonschema/1-0-0".
        val event = SelfDescribingJson(
            "iglu:$vendor/$name/jsonschema/$version",
            payload ?: emptyContext
        )
        // A new mapper is built for each event, so the experiment contexts come first and follow
        // the current state of gdprABTestingUseCase.
        val contexts = ApptimizeTestsMapper(
            gdprABTestingUseCase
        ).buildExperimentEvents().toMutableList()
        // Null entities are dropped. For example, trackEvent without a screenName yields [user,
        // subscription, null], and only the first two are sent, or none when there is no user.
        fn?.let {
            val plusSelection = it.invoke()
            contexts.addAll(plusSelection.filterNotNull())
        }
        sendEvent(event, contexts)
    }

    /** An event with the place it was opened from. */
    fun logEvent(name: String, from: String) = trackEvent(name, label = from)

    /**
     * The label is OffsetDateTime.toString(), an ISO-8601 text that includes the offset.
     */
    fun logReminderTime(time: OffsetDateTime) = trackEvent("schedule_for_later.reminder_time", label = time.toString())

    fun trackFeedbackReasons(reasons: String) = trackEvent("schedule_for_later.feedback", label = reasons)

    /** Whether this week's goal is reached, as the therapy week shows it. */
    fun setCompletedFlag(completed: Boolean) = trackEvent("therapy_week.goal", label = if (completed) "completed" else "open")

    /**
     * Generic selection event: user and subscription entities plus one single_selection entity
     * keyed by name.
     */
    private fun trackSelection(
        options: List<String>,
        userSelection: String?,
        name: String?
    ) {
        dispatchEvent("selection", "1-0-0", "com.dorbeno") {
            listOf(userEntityOf(), subscriptionEntityOf(), selectionEntityOf(options, userSelection, name))
        }
    }

    /**
     * Must be assigned before the first dispatchEvent, which reads it on the caller's thread; an
     * unassigned lateinit throws there.
     */
    lateinit var gdprABTestingUseCase: GdprAbTestingUseCase

    /**
     * trackingName, not the enum name, is what goes into the exercise entity's "type" field.
     */
    enum class ExerciseType(val trackingName: String) {
        PHYS("phys_flow"),
        RECENT("lib_recent"),
        FAVORITES("lib_favorite"),
    }

    internal fun trackExerciseList(exercises: List<PhysCardActivity.ExerciseSlot>) {
        // Nothing is tracked for the exercise list.
    }

    /**
     * The five exercise events share the same three entities and differ only in event name. Only
     * trackExerciseSkipped passes a reason, which adds "exercise_skipped_reason" to the entity.
     */
    fun trackExerciseStarted(id: Long, type: ExerciseType) {
        dispatchEvent("exercise_started", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                exerciseEntityOf(id, type, null)
            )
        }
    }

    fun trackExerciseFinished(id: Long, type: ExerciseType) {
        dispatchEvent("exercise_finished", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                exerciseEntityOf(id, type, null)
            )
        }
    }

    fun trackExerciseEnded(id: Long, type: ExerciseType) {
        dispatchEvent("exercise_ended", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                exerciseEntityOf(id, type, null)
            )
        }
    }

    fun trackExerciseSkipped(id: Long, type: ExerciseType, skipReason: String) {
        dispatchEvent("exercise_skipped", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                exerciseEntityOf(id, type, skipReason)
            )
        }
    }

    fun trackExerciseCanceled(id: Long, type: ExerciseType) {
        dispatchEvent("exercise_canceled", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                exerciseEntityOf(id, type, null)
            )
        }
    }

    /**
     * A yes/no selection encoded as options "0" and "1"; true sends "1".
     */
    fun trackEarlyCompletionSelection(earlyCompletion: Boolean) {
        trackSelection(
            listOf("0", "1"),
            if (earlyCompletion) "1" else "0",
            "training.phys.selection_early_completion"
        )
    }

    /**
     * The card entity here has secondsElapsed null, since a selection carries no timing.
     */
    fun trackPhysExerciseSelection(
        cardOfferId: Long,
        userSelection: String,
        options: List<String>
    ) {
        dispatchEvent("selection", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                cardEntityOf(cardOfferId, null),
                selectionEntityOf(options, userSelection, "phys_exercise_selection")
            )
        }
    }

    fun trackPhysRoundSelection(
        cardOfferId: Long,
        userSelection: String,
        options: List<String>
    ) {
        dispatchEvent("selection", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                cardEntityOf(cardOfferId, null),
                selectionEntityOf(options, userSelection, "phys_round_selection")
            )
        }
    }

    fun trackTechniqueExerciseSelection(
        cardOfferId: Long,
        userSelection: String,
        options: List<String>
    ) {
        dispatchEvent("selection", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                cardEntityOf(cardOfferId, null),
                selectionEntityOf(options, userSelection, "technique_exercise_selection")
            )
        }
    }

    /**
     * Same "0"/"1" encoding as the early-completion selection; a scheduled therapy sends "1".
     */
    fun trackCoachSchedulingTherapyScheduleScreenSelection(isScheduled: Boolean) {
        dispatchEvent("selection", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                selectionEntityOf(
                    listOf("0", "1"),
                    if (isScheduled) "1" else "0",
                    "coach.scheduling_therapy_schedule_screen"
                )
            )
        }
    }

    /**
     * Both answers go through trackSelection, differing only in selection key.
     */
    fun trackCoachSchedulingAnswer(userSelection: String, options: List<String>) =
        trackSelection(options, userSelection, "coach.scheduling.day_1")

    fun trackWorkoutFeedbackAnswer(userSelection: String, options: List<String>) =
        trackSelection(options, userSelection, "day_1.workout_feedback")

    /**
     * An event by name; contentId and label go into its payload, screenName adds the screen entity.
     */
    fun trackEvent(name: String, contentId: String? = null, label: String? = null, screenName: String? = null) {
        // filterValues drops null entries, so trackEvent("x", label = "open") sends {"label":
        // "open"}, and with both values null the payload is empty.
        val payload = TrackerPayload()
        payload.addMap(mapOf("content_id" to contentId, "label" to label).filterValues { it != null })
        dispatchEvent(name, "1-0-0", "com.dorbeno", payload) {
            // The screen entity is added only when screenName is given, and label goes into its
            // origin slot, so it appears as both payload "label" and screen "origin".
            listOf(userEntityOf(), subscriptionEntityOf(), screenName?.let { screenEntityOf(it, contentId, label, null) })
        }
    }

    /**
     * action wins over source; with both null the event has no label.
     */
    override fun logEvent(name: String, action: String?, source: String?) = trackEvent(name, label = action ?: source)

    /**
     * For example, index 2 and count 5 give the label "2/5".
     */
    override fun trackWeeklyGoalText(index: Int, count: Int) = trackEvent("therapy_week.weekly_goal_text", label = "$index/$count")

    /**
     * The Day One workout's modules (phys, relax and the whole workout): started and stopped carry
     * the elapsed seconds, finished none.
     */
    object DayOneWorkout {
        // For example, physModuleStarted("legs", 30) sends "day_1.phys_module.started" with
        // content_id "legs" and label "30". Finished calls pass no seconds, so they send no label.
        private fun track(module: String, action: String, bodyGroup: String, seconds: Long? = null) =
            trackEvent("day_1.$module.$action", contentId = bodyGroup, label = seconds?.toString())

        fun physModuleStarted(bodyGroup: String, seconds: Long) = track("phys_module", "started", bodyGroup, seconds)
        fun physModuleStopped(bodyGroup: String, seconds: Long) = track("phys_module", "stopped", bodyGroup, seconds)
        fun physModuleFinished(bodyGroup: String) = track("phys_module", "finished", bodyGroup)
        fun relaxModuleStarted(bodyGroup: String, seconds: Long) = track("relax_module", "started", bodyGroup, seconds)
        fun relaxModuleStopped(bodyGroup: String, seconds: Long) = track("relax_module", "stopped", bodyGroup, seconds)
        fun relaxModuleFinished(bodyGroup: String) = track("relax_module", "finished", bodyGroup)
        fun workoutStarted(bodyGroup: String, seconds: Long) = track("workout", "started", bodyGroup, seconds)
        fun workoutStopped(bodyGroup: String, seconds: Long) = track("workout", "stopped", bodyGroup, seconds)
        fun workoutFinished(bodyGroup: String) = track("workout", "finished", bodyGroup)
    }

    /**
     * Uses the same "view" schema as trackScreenView, with the card entity added and no origin or
     * state.
     */
    fun trackCardScreenView(screenName: String, contentId: String, cardOfferId: Long) {
        dispatchEvent("view", "1-0-0") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                screenEntityOf(screenName, contentId, null, null),
                cardEntityOf(cardOfferId, null)
            )
        }
    }

    /**
     * Tracks invocation of the in-app share dialog.
     */
    fun trackNativeShareOpened() {
        dispatchEvent("native_share_opened", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf()
            )
        }
    }

    /**
     * Sends an install event.
     */
    fun trackInstall() = dispatchEvent("install", "1-0-0")

    /**
     * A screen view with state left null.
     */
    fun trackScreen(screenName: String, contentId: String? = null, origin: String? = null) {
        trackScreenView(screenName, contentId, origin, null)
    }

    fun trackScreenView(screenName: String, contentId: String?, origin: String?, state: String?) {
        dispatchEvent("view", "1-0-0") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                screenEntityOf(screenName, contentId, origin, state)
            )
        }
    }

    /**
     * Tracks when a user sees a list of card offers
     */
    fun trackShowCardOffers(cardOfferIds: List<Long>) {
        // One card entity per id, spread into the list; an empty list sends only the user and
        // subscription entities.
        dispatchEvent("card_offers_shown", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                *cardOfferIds
                    .map { cardEntityOf(it, null) }
                    .toTypedArray()
            )
        }
    }

    /**
     * Called by the process lifecycle observer on ON_START.
     */
    fun trackForeground() {
        dispatchEvent("foreground", "1-0-0") {
            listOf(userEntityOf(), subscriptionEntityOf())
        }
    }

    /**
     * Called by the process lifecycle observer on ON_STOP.
     */
    fun trackBackground() = dispatchEvent("background", "1-0-0") {
        listOf(userEntityOf(), subscriptionEntityOf())
    }

    /**
     * A selection under the key "audio_variant_selection", with a card entity that has no elapsed
     * seconds.
     */
    override fun trackCardAction(cardOfferId: Long, userSelection: String, options: List<String>) {
        dispatchEvent("selection", "1-0-0", "com.dorbeno") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                cardEntityOf(cardOfferId, null),
                selectionEntityOf(options, userSelection, "audio_variant_selection")
            )
        }
    }

    override fun trackCardComplete(cardOfferId: Long, secondsElapsed: Long) {
        // The vendor differs here, which gives schemas like
        // "iglu:com.dorbeno.training/complete_card/jsonschema/1-0-0".
        dispatchEvent("complete_card", "1-0-0", "com.dorbeno.training") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                cardEntityOf(cardOfferId, secondsElapsed)
            )
        }
    }

    /**
     * A card view is sent as "finish_card" under the training vendor, with the elapsed seconds in
     * the card entity.
     */
    override fun trackCardView(cardOfferId: Long, secondsElapsed: Long) {
        dispatchEvent("finish_card", "1-0-0", "com.dorbeno.training") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                cardEntityOf(cardOfferId, secondsElapsed)
            )
        }
    }

    /**
     * Same training vendor and card entity as complete_card, under the schema name "start_card".
     */
    override fun trackStartCard(cardOfferId: Long, secondsElapsed: Long) {
        dispatchEvent("start_card", "1-0-0", "com.dorbeno.training") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                cardEntityOf(cardOfferId, secondsElapsed)
            )
        }
    }

    /**
     * A skip is sent under the schema name "cancel_card".
     */
    override fun trackCardSkip(cardOfferId: Long, secondsElapsed: Long) {
        dispatchEvent("cancel_card", "1-0-0", "com.dorbeno.training") {
            listOf(
                userEntityOf(),
                subscriptionEntityOf(),
                cardEntityOf(cardOfferId, secondsElapsed)
            )
        }
    }

    /**
     * Tracker setup is queued, not run inline, so events already queued go first and later ones
     * find the tracker built. The lifecycle observer is registered at once on the calling thread,
     * which must be the main thread.
     */
    override fun initTracking(context: Context, environmentRepository: EnvironmentRepository) {
        executor.execute {
            initSnowplowTracker(context, environmentRepository)
        }
        initLifecycleEvents()
    }

    /**
     * Also toggles KaiaCoreCorrection. Events already queued are filtered again by sendEvent
     * through isStarted.
     */
    override fun setEnabled(enabled: Boolean) {
        KaiaCoreCorrection.setEnabled(enabled)
        Events.enabled = enabled
    }

    override fun isStarted(): Boolean = enabled

    /**
     * secondsElapsed is null for selection and view events and set for the card lifecycle events.
     */
    private fun cardEntityOf(
        cardOfferId: Long,
        secondsElapsed: Long?
    ): SelfDescribingJson =
        SelfDescribingJson(
            "iglu:com.dorbeno/card/jsonschema/1-0-0",
            mapOf("cardOfferId" to cardOfferId, "secondsElapsed" to secondsElapsed)
        )

    private fun exerciseEntityOf(
        id: Long,
        type: ExerciseType,
        skipReason: String?
    ): SelfDescribingJson {
        // The skip reason key is added only when a reason is given, so non-skip events omit it
        // rather than sending null.
        val data = mutableMapOf<String, Any>("id" to id, "type" to type.trackingName)
        if (skipReason != null) {
            data["exercise_skipped_reason"] = skipReason
        }
        return SelfDescribingJson("iglu:com.dorbeno/exercise/jsonschema/1-0-3", data)
    }

    private fun selectionEntityOf(
        options: List<String>,
        userSelection: String?,
        selectionKey: String?
    ): SelfDescribingJson = SelfDescribingJson(
        "iglu:com.dorbeno/single_selection/jsonschema/1-0-0",
        mapOf("options" to options, "user_selection" to userSelection, "selection_key" to selectionKey)
    )

    /**
     * Returns null when there is no current user or no pro subscription, so the entity is then
     * dropped from the event.
     */
    private fun subscriptionEntityOf(): SelfDescribingJson? {
        val user = currentUser() ?: return null
        val proSubscription = user.state.proSubscription ?: return null
        // Only the user's corporate when it is the one the subscription belongs to
        val corporate = if (proSubscription.corporateId == user.corporate?.id) user.corporate else null
        // Null values are removed. corporateId is always kept because it is turned into a string,
        // and the corporate's fields appear only when the ids matched above.
        val data = mapOf(
            "type" to proSubscription.type?.name,
            "expiresAt" to proSubscription.expiresAt?.let { with(Utils) { it.formatWith("yyyy-MM-dd'T'HH:mm:ss.SSSZ") } },
            "corporateId" to proSubscription.corporateId.toString(),
            "corporateIsCustomer" to corporate?.isCustomer,
            "corporateCountries" to corporate?.countries,
            "corporateTitle" to corporate?.title,
            "corporateKey" to corporate?.key
        ).filterValues { it != null }
        return SelfDescribingJson("iglu:com.dorbeno/subscription/jsonschema/1-0-0", data)
    }

    /**
     * A new resolver is built on each call, and each event calls it once for the user entity and
     * again for the subscription entity.
     */
    private fun currentUser(): User? = UserResolver(GlobalContext, AppPreferences).requireUser()

    /**
     * Null when there is no current user. The id is sent as a string, alongside the user's isPro
     * state.
     */
    private fun userEntityOf(): SelfDescribingJson? {
        val user = currentUser() ?: return null
        return SelfDescribingJson(
            "iglu:com.dorbeno/user/jsonschema/1-0-0",
            mapOf("id" to user.id.toString(), "isPro" to user.state.isPro)
        )
    }

    private fun screenEntityOf(
        id: String,
        contentId: String?,
        origin: String?,
        state: String?
    ): SelfDescribingJson {
        // Only non-null fields are added, so screenEntityOf("home", null, "push", null) gives
        // {"id": "home", "origin": "push"}.
        val data = mutableMapOf("id" to id)
        if (contentId != null) {
            data["content_id"] = contentId
        }
        if (origin != null) {
            data["origin"] = origin
        }
        if (state != null) {
            data["state"] = state
        }
        return SelfDescribingJson("iglu:com.dorbeno/screen/jsonschema/1-0-3", data)
    }
}
