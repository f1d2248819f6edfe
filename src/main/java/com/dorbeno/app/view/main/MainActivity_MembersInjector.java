package com.dorbeno.app.view.main;

import app.analytics3.NotificationTracker;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * The value passed as mainActivityRepository is stored in notificationTracker.
     */
    public static void injectMainActivityRepository(MainActivity instance,
            NotificationTracker mainActivityRepository) {
        instance.notificationTracker = mainActivityRepository;
    }
}
