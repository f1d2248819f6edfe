package com.dorbeno.app.view.main;

import app.analytics3.NotificationTracker;

import rd.a_2;

public final class MainActivity_MembersInjector implements a_2<MainActivity> {
    /**
     * The value passed as mainActivityRepository is stored in notificationTracker.
     */
    public static void injectMainActivityRepository(MainActivity instance,
            NotificationTracker mainActivityRepository) {
        instance.notificationTracker = mainActivityRepository;
    }
}
