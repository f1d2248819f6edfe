/*
 * Navigates using a single parameter of type SendHorizontalScrollingEventsParam.
 */
package com.dorbeno.app.usecase.today;

public interface TodayNavigator {
    void navigate(SendHorizontalScrollingEventsParam param);
}
