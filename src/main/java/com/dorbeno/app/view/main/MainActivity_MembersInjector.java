/*
 * Fills the notificationTracker field of a MainActivity with a NotificationTracker from a
 * provider. injectMembers reads the provider once on each call and passes the value to the static
 * setter. The setter assigns the package-visible field directly and can also be used alone.
 */
package com.dorbeno.app.view.main;

import app.analytics3.NotificationTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<NotificationTracker> mainActivityRepositoryProvider;

    public MainActivity_MembersInjector(Provider<NotificationTracker> mainActivityRepositoryProvider) {
        this.mainActivityRepositoryProvider = mainActivityRepositoryProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectMainActivityRepository(instance, mainActivityRepositoryProvider.get());
    }

    public static void injectMainActivityRepository(MainActivity instance,
            NotificationTracker mainActivityRepository) {
        instance.notificationTracker = mainActivityRepository;
    }
}
