/*
 * Wraps the global Snowplow tracker. initTracker builds an emitter for the configured collector
 * URL and registers a fresh tracker, and trackEvent sends self-describing events through that
 * shared instance. Context comes from Koin injection. initTracker must run before trackEvent.
 * trackEvent catches the IllegalStateException it gets when no tracker is available and only logs
 * it.
 */
package com.dorbeno.tracking.remote.repository

import android.content.Context
import com.dorbeno.app.manager.SnowplowEnvoironment
import com.dorbeno.tracking.Logger
import com.dorbeno.tracking.domain.model.TrackingConfig
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.utils.LogLevel
import model.SelfDescribingContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SnowplowRemoteSource : KoinComponent {

    private val context: Context by inject()

    /**
     * Builds the Emitter that sends events to emitterUrl, with request security taken from
     * SnowplowEnvoironment.Collector.
     */
    private fun createTracker(
        context: Context,
        emitterUrl: String
    ): Emitter =
        Emitter.EmitterBuilder(emitterUrl, context)
            .security(SnowplowEnvoironment.Collector.security)
            .build()

    fun initTracker(config: TrackingConfig) {
        // Runs before the new tracker is registered with Tracker.init below, so this order must be kept.
        Tracker.close()

        // Tracker logging is DEBUG only when config.logLevel is DEBUG, and every other level turns
        // it off. Session context and lifecycle events are enabled, mobile context is disabled,
        // and the timeouts 3600 and 0 are passed through unchanged.
        Tracker.init(
            Tracker.TrackerBuilder(createTracker(context, config.emitterUrl), config.nameSpace, config.appId, context)
                .base64(config.base64Enabled)
                .sessionContext(true)
                .mobileContext(false)
                .lifecycleEvents(true)
                .level(if (config.logLevel == TrackingConfig.LogLevel.DEBUG) LogLevel.DEBUG else LogLevel.OFF)
                .threadCount(10)
                .foregroundTimeout(3600)
                .backgroundTimeout(0)
                .build()
        )
    }

    /**
     * Each context is converted to SelfDescribingJson and attached as custom context on the event.
     */
    fun trackEvent(eventData: SelfDescribingContext, contexts: List<SelfDescribingContext>) {
        try {
            Tracker.instance()
                .track(SelfDescribing.builder().eventData(eventData.toJson()).customContext(contexts.map { it.toJson() }).build())
            Logger.d("Successfully logged $eventData")
        } catch (exception: IllegalStateException) {
            Logger.e("Snowplow was not yet initialized when the following event occurred: $eventData", exception)
        }
    }

    private fun SelfDescribingContext.toJson() = SelfDescribingJson(schema, data)
}
