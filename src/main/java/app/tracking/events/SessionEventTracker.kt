/*
 * Takes a TrackEvent only as a constructor parameter, without storing it, and defines no methods
 * that send events.
 */
package app.tracking.events

import tracking.TrackEvent

class SessionEventTracker(trackEvent: TrackEvent) {
    private companion object
}
