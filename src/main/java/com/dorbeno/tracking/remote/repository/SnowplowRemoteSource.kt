package com.dorbeno.tracking.remote.repository

import ad.d_2
import ad.o_2
import android.content.Context
import com.dorbeno.tracking.Logger
import com.dorbeno.tracking.domain.model.TrackingConfig
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import com.snowplowanalytics.snowplow.tracker.utils.LogLevel
import dd.f_2
import events.SelfDescribingContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SnowplowRemoteSource : KoinComponent {

    private val context: Context by inject()

    private fun createTracker(
        context: Context,
        emitterUrl: String
    ): d_2 =
        d_2.b_2(emitterUrl, context)
            .c(RequestSecurity.HTTPS)
            .b()

    fun initTracker(config: TrackingConfig) {
        // Runs before the new tracker is registered with o_2.m below, so this order must be kept.
        o_2.h()

        o_2.m(
            o_2.b_2(createTracker(context, config.emitterUrl), config.nameSpace, config.appId, context)
                .c(config.base64Enabled)
                .h(true)
                .g(false)
                .j(true)
                .f(if (config.logLevel == TrackingConfig.LogLevel.DEBUG) LogLevel.DEBUG else LogLevel.OFF)
                .i(10)
                .e(3600)
                .b(0)
                .d()
        )
    }

    fun trackEvent(eventData: SelfDescribingContext, contexts: List<SelfDescribingContext>) {
        try {
            o_2.o()
                .u(f_2.i().k(eventData).e(contexts).j())
            Logger.debug("Successfully logged $eventData")
        } catch (exception: IllegalStateException) {
            Logger.error("Snowplow was not yet initialized when the following event occurred: $eventData", exception)
        }
    }
}
