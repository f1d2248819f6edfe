// Stand-in for the Apptimize SDK (com.apptimize.Apptimize), which Maven Central doesn't serve. There is no Apptimize
// server here, so no metadata ever arrives: no test is enrolled and every variable keeps its default. The feature flags
// that are on are those named in the system property dorbeno.featureFlags (comma-separated; none by default), set on
// its own side as a dashboard would. What the app tells it (customer user id, user attributes, tracked events) is kept
// in memory.
package com.apptimize;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Apptimize {

    public enum ApptimizeMetadataStateFlags { AVAILABLE, UP_TO_DATE, REFRESHING }

    public interface MetadataStateChangedListener {
        void onMetadataStateChanged(EnumSet<ApptimizeMetadataStateFlags> flags);

        void onApptimizeForegrounded(boolean appLaunched);
    }

    /** One tracked event: its name and value (null when tracked without one). */
    public static final class TrackedEvent {
        public final String name;
        public final Double value;

        TrackedEvent(String name, Double value) {
            this.name = name;
            this.value = value;
        }
    }

    private static String appKey;
    private static String customerUserId;
    private static final Map<String, String> userAttributes = new HashMap<>();
    static final List<TrackedEvent> events = Collections.synchronizedList(new ArrayList<>());
    private static final List<MetadataStateChangedListener> listeners = new CopyOnWriteArrayList<>();
    /** Metadata that was fetched: none here, so the set stays empty. */
    private static final EnumSet<ApptimizeMetadataStateFlags> metadataState =
        EnumSet.noneOf(ApptimizeMetadataStateFlags.class);

    private Apptimize() {
    }

    public static void setup(Context context, String appKey, ApptimizeOptions options) {
        Apptimize.appKey = appKey;
    }

    public static void addMetadataStateChangedListener(MetadataStateChangedListener listener) {
        listeners.add(listener);
    }

    public static EnumSet<ApptimizeMetadataStateFlags> getMetadataState() {
        return EnumSet.copyOf(metadataState);
    }

    public static synchronized void setCustomerUserId(String userId) {
        customerUserId = userId;
    }

    public static synchronized String getCustomerUserId() {
        return customerUserId;
    }

    public static synchronized void setUserAttribute(String name, String value) {
        userAttributes.put(name, value);
    }

    public static void track(String eventName) {
        events.add(new TrackedEvent(eventName, null));
    }

    public static void track(String eventName, double value) {
        events.add(new TrackedEvent(eventName, value));
    }

    /** A flag is on when the flag service turns it on: named in dorbeno.featureFlags; else off. */
    public static boolean isFeatureFlagOn(String name) {
        return java.util.Arrays.asList(System.getProperty("dorbeno.featureFlags", "").split(",")).contains(name);
    }

    /** The tests the user is enrolled in, by name; none without metadata. */
    public static Map<String, ApptimizeTestInfo> getTestInfo() {
        return new HashMap<>();
    }
}
