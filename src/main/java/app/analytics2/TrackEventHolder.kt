/*
 * Internal class constructed from a TrackEvent, with an empty companion object named Holder.
 */
package app.analytics2

import tracking.TrackEvent

internal class TrackEventHolder(
    trackEvent: TrackEvent
) {
    companion object Holder
}
