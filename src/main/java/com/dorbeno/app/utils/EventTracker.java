/*
 * Tracks card view, start, completion, skip and action events by physical card id, and can be
 * enabled, started and queried.
 */
package com.dorbeno.app.utils;

import android.content.Context;

import com.dorbeno.app.manager.repository.EnvironmentRepository;

import java.util.List;

public interface EventTracker {
    void setEnabled(boolean enable);
    boolean isStarted();
    void trackCardView(long physId, long sampleTimestamp);
    void trackStartCard(long physId, long sampleTimestamp);
    void trackCardComplete(long physId, long sampleTimestamp);
    void initTracking(Context context, EnvironmentRepository environment);
    void trackCardAction(long physId, String eventName, List<String> payload);
    void trackCardSkip(long physId, long sampleTimestamp);

    final class Defaults {
        /**
         * Only bit 2 of i is checked: when it is set, sampleTimestamp becomes 0. For example, i =
         * 2 with a timestamp of 500 tracks the start with 0, and i = 0 keeps 500. A non-null obj
         * throws UnsupportedOperationException before any tracking happens.
         */
        public static void trackStartCard(EventTracker object, long physId, long sampleTimestamp, int i, Object obj) {
            if ((i & 2) != 0) {
                sampleTimestamp = 0;
            }
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: trackStartCard");
            }
            object.trackStartCard(physId, sampleTimestamp);
        }
    }
}
