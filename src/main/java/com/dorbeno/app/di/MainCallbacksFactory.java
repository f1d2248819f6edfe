package com.dorbeno.app.di;

import com.dorbeno.app.manager.ResourceDownloadScheduler;
import com.dorbeno.app.manager.UserPreferences;
import com.dorbeno.app.view.main.MainCallbacks;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Main callbacks are built from the download scheduler and the preferences, in that order; a null
 * result throws NullPointerException.
 */
public final class MainCallbacksFactory implements DependencyFactory {
    public static MainCallbacks provideMainCallbacks(TodayModule todayModule, ResourceDownloadScheduler resourceDownloadScheduler, UserPreferences userPreferences) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideJobSchedulerController(resourceDownloadScheduler, userPreferences));
    }
}
