/*
 * Builds MainCallbacks through TodayModule from a resource download scheduler and the user
 * preferences; the preferences are the type UserPreferencesFactory supplies.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.ResourceDownloadScheduler;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.view.main.MainCallbacks;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainCallbacksFactory implements Factory<MainCallbacks> {
    private final TodayModule todayModule;

    private final Provider<ResourceDownloadScheduler> resourceDownloadSchedulerProvider;

    private final Provider<UserPreferences> userPreferencesProvider;

    public MainCallbacksFactory(TodayModule todayModule, Provider<ResourceDownloadScheduler> resourceDownloadSchedulerProvider, Provider<UserPreferences> userPreferencesProvider) {
        this.todayModule = todayModule;
        this.resourceDownloadSchedulerProvider = resourceDownloadSchedulerProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public MainCallbacks get() {
        // Arguments are evaluated left to right, so the scheduler provider is asked before the
        // preferences provider.
        return provideMainCallbacks(todayModule, resourceDownloadSchedulerProvider.get(), userPreferencesProvider.get());
    }

    /**
     * The module method receives both inputs unchanged. If it returns null, NullPointerException
     * is thrown instead of null reaching callers.
     */
    public static MainCallbacks provideMainCallbacks(TodayModule todayModule, ResourceDownloadScheduler resourceDownloadScheduler, UserPreferences userPreferences) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideJobSchedulerController(resourceDownloadScheduler, userPreferences));
    }
}
