/*
 * Sends analytics events to a Snowplow collector. init stores the dev-mode flag and the app
 * version, and it can also build the global Tracker. The track methods pass context building and
 * sending to one single-threaded executor, so queued work runs in the order it was submitted. A
 * tracker started by init is therefore set up before any event queued after that call is sent.
 * Each event is a self-describing JSON with an empty payload, and its data travels in attached
 * contexts. Session start and end calls store the origin in shared state, and segment events read
 * that value later, when their work runs on the executor.
 */
package com.dorbeno.kcc.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.dorbeno.kcc.KaiaCoreCorrection
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.payload.TrackerPayload
import com.snowplowanalytics.snowplow.tracker.utils.LogLevel
import timber.log.Timber
import java.util.concurrent.Executors

/**
 * Holds process-wide state, and all sends go through the one shared tracker returned by
 * Tracker.instance().
 */
internal object Snowplow {
    /**
     * Set by readAppVersion. It stays null until init runs, or if the package lookup fails, and is
     * then sent as null in the application and session contexts.
     */
    private var versionName: String? = null
    private var buildNumber: String? = null
    /**
     * Null until init runs; sendLogEvent treats null as false through isTrue.
     */
    private var devMode: Boolean? = null
    /**
     * One worker thread runs tracker setup and every send, so events leave in the order the public
     * methods were called.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Written on the caller's thread by the session methods and read on the executor thread when
     * segment contexts are built. A segment event therefore carries whichever origin was stored
     * last before its work runs. It is empty until a session method is called.
     */
    private var origin = ""
    /**
     * One shared map, never modified, used as the event data for every named event.
     */
    private val emptyPayload = HashMap<String, String>()

    /**
     * Queued on the same executor as the events, so events queued after this call are sent through
     * the new tracker.
     */
    private fun initTrackerAsync(context: Context, devMode: Boolean) {
        executor.execute { initTracker(context, devMode) }
    }

    private fun initTracker(context: Context, devMode: Boolean) {
        // Closes any existing tracker first, so calling init again replaces it instead of leaving
        // the old one in place.
        Tracker.close()
        // Session context is attached to each event and lifecycle events are on. The foreground
        // timeout is 60 * 60 = 3600 and the background timeout is 0.
        Tracker.init(
            Tracker.TrackerBuilder(
                createEmitter(context, devMode),
                "snowplowTracker",
                "com.dorbeno.kcc",
                context
            )
                .base64(devMode)
                .sessionContext(true)
                .mobileContext(false)
                .lifecycleEvents(true)
                .level(
                    if (devMode) LogLevel.OFF
                    else LogLevel.VERBOSE
                ) // Logging level
                .threadCount(10)
                .foregroundTimeout(60L * 60L)
                .backgroundTimeout(0)
                .build()
        )
    }

    /**
     * The collector host depends on devMode, and requests go over HTTPS; the signature allows a
     * null context.
     */
    private fun createEmitter(
        context: Context?,
        devMode: Boolean
    ) = Emitter.EmitterBuilder(
        if (devMode) "collector.example" else "snowplow-mini.example",
        context
    )
        .security(RequestSecurity.HTTPS) // Send over HTTPS
        .build()

    /**
     * Builds the kcc_session context for exercises. Session calls pass origin from their
     * parameter, and segment calls pass the shared field.
     */
    private fun createExerciseSessionContext(
        userId: String,
        hostAppId: String,
        sessionId: String,
        exerciseId: Long,
        exerciseType: String,
        coachingMode: Int,
        origin: String
    ) = SelfDescribingJson(
        "iglu:com.dorbeno.kcc/kcc_session/jsonschema/1-1-0",
        mapOf(
            "sessionID" to sessionId,
            "userID" to userId,
            "hostAppID" to hostAppId,
            "exerciseID" to exerciseId,
            "exerciseType" to exerciseType,
            "coachingMode" to coachingMode,
            "kccVersion" to versionName,
            "origin" to origin
        )
    )

    private fun createSegmentContext(
        segmentName: String
    ) = SelfDescribingJson(
        "iglu:com.dorbeno.kcc/kcc_segment/jsonschema/1-0-0",
        mapOf("segmentName" to segmentName)
    )

    /**
     * Reads versionName and buildNumber at build time, so the values set by readAppVersion appear
     * only on events built after init.
     */
    private fun createApplicationContext() = SelfDescribingJson(
        "iglu:com.snowplowanalytics.mobile/application/jsonschema/1-0-0",
        mapOf(
            "version" to versionName,
            "build" to buildNumber
        )
    )

    /**
     * Uses the same schema as the exercise context, but fixes exerciseType to "warmup" and
     * coachingMode to 4 and has no exerciseID entry.
     */
    private fun createWarmupSessionContext(
        userId: String,
        hostAppId: String,
        sessionId: String,
        origin: String
    ) = SelfDescribingJson(
        "iglu:com.dorbeno.kcc/kcc_session/jsonschema/1-1-0",
        mapOf(
            "sessionID" to sessionId,
            "userID" to userId,
            "exerciseType" to "warmup",
            "coachingMode" to 4,
            "hostAppID" to hostAppId,
            "kccVersion" to versionName,
            "origin" to origin
        )
    )

    /**
     * With startTracker false this only stores settings. The send methods then rely on
     * Tracker.instance() already returning a tracker, and they log the IllegalStateException if it
     * does not.
     */
    fun init(context: Context, devMode: Boolean, startTracker: Boolean = false) {
        this.devMode = devMode
        if (startTracker) {
            initTrackerAsync(context, devMode)
        }
        // Runs on the caller's thread while tracker setup runs on the executor. The version fields
        // are read only later, when contexts are built.
        readAppVersion(context)
    }

    /**
     * Returns at once without queuing anything when tracking is disabled; otherwise the event is
     * built and sent on the executor.
     */
    fun logEvent(title: String, message: String? = null, tags: Array<String>? = null, backstack: String? = null) {
        if (!KaiaCoreCorrection.isTrackingEnabled()) return
        executor.execute { sendLogEvent(title, message, tags, backstack) }
    }

    /**
     * The environment value depends on devMode through isTrue, read when this runs on the
     * executor.
     */
    private fun sendLogEvent(title: String, message: String?, tags: Array<String>?, backstack: String?) {
        val payload = TrackerPayload().apply {
            addMap(mapOf(
                "title" to title,
                "log_level" to "info",
                "environment" to if (devMode.isTrue()) "prod" else "testing",
                "message" to message,
                "tags" to tags,
                "backstack" to backstack,
            ))
        }

        // Uses the whole payload as the event data and attaches only the application context.
        val event = SelfDescribingJson("iglu:com.dorbeno/log/jsonschema/1-0-0", payload)

        try {
            Tracker.instance().track(
                SelfDescribing.builder().eventData(event).customContext(listOf(createApplicationContext())).build()
            )
        } catch (e: IllegalStateException) {
            Timber.e(e, "kcc-snowplow instance is not initiated in the app when the following event occurred: $event")
        }
    }

    private fun readAppVersion(context: Context) {
        try {
            val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pInfo.versionName
            // longVersionCode is used from API 28, and older versions use the int versionCode; for
            // example, versionCode 42 is sent as "42".
            buildNumber = if (Build.VERSION.SDK_INT >= 28) {
                pInfo.longVersionCode.toString()
            } else {
                pInfo.versionCode.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The context list is built inside the lambda on the executor thread. Fields it reads, such as
     * origin and versionName, therefore take their values at send time, not at call time.
     */
    private fun sendEventsAsync(event: String, snowplowEvents: (() -> List<SelfDescribingJson>?)?) {
        if (!KaiaCoreCorrection.isTrackingEnabled()) return
        executor.execute { sendEvents(event, snowplowEvents) }
    }

    private fun sendEvents(event: String, snowplowEvents: (() -> List<SelfDescribingJson>?)?) {
        // The event name becomes part of the schema URI, e.g. "kcc_segment_ended" gives
        // "iglu:com.dorbeno.kcc/kcc_segment_ended/jsonschema/1-0-0". The event carries an empty
        // payload, and all the data travels in the attached contexts.
        val mainEvent = SelfDescribingJson("iglu:com.dorbeno.kcc/$event/jsonschema/1-0-0", emptyPayload)

        val events = ArrayList<SelfDescribingJson>()
        // Null entries are dropped, and a null lambda or null list gives an event with no
        // contexts.
        val contexts = snowplowEvents?.invoke()?.filterNotNull()
        if (contexts != null)
            events.addAll(contexts)

        // If Tracker.instance() throws because no tracker exists, the event is dropped and only
        // logged.
        try {
            Tracker.instance().track(
                SelfDescribing.builder().eventData(mainEvent).customContext(events).build()
            )
        } catch (e: IllegalStateException) {
            Timber.e(e, "kcc-snowplow instance is not initiated in the app when the following event occurred: $mainEvent")
        }
    }

    /**
     * Segment events take no origin parameter; they use the shared origin from the last session
     * start or end call that ran before their work.
     */
    fun trackWarmupSegmentEnded(
        userId: String,
        hostAppId: String,
        sessionId: String,
        segmentName: String
    ) {
        sendEventsAsync("kcc_segment_ended") {
            listOf(
                createWarmupSessionContext(userId, hostAppId, sessionId, origin),
                createSegmentContext(segmentName)
            )
        }
    }

    fun trackWarmupSegmentStarted(
        userId: String,
        hostAppId: String,
        sessionId: String,
        segmentName: String
    ) {
        sendEventsAsync("kcc_segment_started") {
            listOf(
                createWarmupSessionContext(userId, hostAppId, sessionId, origin),
                createSegmentContext(segmentName)
            )
        }
    }

    fun trackWarmupSessionEnded(
        userId: String,
        hostAppId: String,
        sessionId: String,
        origin: String
    ) {
        // Stored before queuing so that later segment events pick it up; this event's own context
        // uses the parameter.
        Snowplow.origin = origin
        sendEventsAsync("kcc_session_ended") {
            listOf(
                createWarmupSessionContext(userId, hostAppId, sessionId, origin)
            )
        }
    }

    fun trackWarmupSessionStarted(
        userId: String,
        hostAppId: String,
        sessionId: String,
        origin: String
    ) {
        Snowplow.origin = origin
        sendEventsAsync("kcc_session_started") {
            listOf(
                createWarmupSessionContext(userId, hostAppId, sessionId, origin)
            )
        }
    }

    fun trackExerciseSegmentEnded(
        userId: String,
        hostAppId: String,
        sessionId: String,
        exerciseId: Long,
        exerciseType: String,
        coachingMode: Int,
        segmentName: String
    ) {
        // Same flow as the warmup segment methods, but with the exercise context; origin again
        // comes from the shared field at send time.
        sendEventsAsync("kcc_segment_ended") {
            listOf(
                createExerciseSessionContext(
                    userId,
                    hostAppId,
                    sessionId,
                    exerciseId,
                    exerciseType,
                    coachingMode,
                    origin
                ),
                createSegmentContext(segmentName)
            )
        }
    }

    fun trackExerciseSegmentStarted(
        userId: String,
        hostAppId: String,
        sessionId: String,
        exerciseId: Long,
        exerciseType: String,
        coachingMode: Int,
        segmentName: String
    ) {
        sendEventsAsync("kcc_segment_started") {
            listOf(
                createExerciseSessionContext(
                    userId,
                    hostAppId,
                    sessionId,
                    exerciseId,
                    exerciseType,
                    coachingMode,
                    origin
                ),
                createSegmentContext(segmentName)
            )
        }
    }

    fun trackExerciseSessionEnded(
        userId: String,
        hostAppId: String,
        sessionId: String,
        exerciseId: Long,
        exerciseType: String,
        coachingMode: Int,
        origin: String
    ) {
        // Updates the shared origin in the same way as the warmup session methods before queuing.
        Snowplow.origin = origin
        sendEventsAsync("kcc_session_ended") {
            listOf(
                createExerciseSessionContext(
                    userId,
                    hostAppId,
                    sessionId,
                    exerciseId,
                    exerciseType,
                    coachingMode,
                    origin
                )
            )
        }
    }

    fun trackExerciseSessionStarted(
        userId: String,
        hostAppId: String,
        sessionId: String,
        exerciseId: Long,
        exerciseType: String,
        coachingMode: Int,
        origin: String
    ) {
        // The origin stored here applies to the segment events that follow this session start.
        Snowplow.origin = origin
        sendEventsAsync("kcc_session_started") {
            listOf(
                createExerciseSessionContext(
                    userId,
                    hostAppId,
                    sessionId,
                    exerciseId,
                    exerciseType,
                    coachingMode,
                    origin
                )
            )
        }
    }
}
