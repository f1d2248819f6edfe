/*
 * Analytics contract: it is initialized with the App, then records page views and named custom
 * events with keyed parameters.
 */
package com.dorbeno.app.manager;

import com.dorbeno.app.utils.App;

import java.util.Map;

public interface AnalyticsTracker {
    void createCustomEvent(String[] params);

    void initialize(App app);

    void trackCustomEvent(String name, Map<String, Object> params);

    void trackPageView(String screen);
}
