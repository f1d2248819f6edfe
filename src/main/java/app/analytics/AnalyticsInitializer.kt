/*
 * Accepts a TrackEvent at construction but does not keep it as a property.
 */
package app.analytics

import tracking.TrackEvent

class AnalyticsInitializer(trackEvent: TrackEvent) {

    private companion object
}
