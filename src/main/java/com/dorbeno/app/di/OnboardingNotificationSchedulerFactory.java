/*
 * Supplies OnboardingNotificationScheduler from app.analytics3 through AppModule. It uses the
 * NotificationChannelHelper, the type NotificationChannelHelperFactory builds from a Context.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.NotificationChannelHelper;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.analytics3.OnboardingNotificationScheduler;

public final class OnboardingNotificationSchedulerFactory implements Factory<OnboardingNotificationScheduler> {
    private final AppModule appModule;

    private final Provider<NotificationChannelHelper> notificationChannelHelperProvider;

    public OnboardingNotificationSchedulerFactory(AppModule appModule, Provider<NotificationChannelHelper> notificationChannelHelperProvider) {
        this.appModule = appModule;
        this.notificationChannelHelperProvider = notificationChannelHelperProvider;
    }

    @Override
    public OnboardingNotificationScheduler get() {
        // The helper is resolved through its provider only when get() runs, not at construction.
        return provideOnboardingNotificationScheduler(appModule, notificationChannelHelperProvider.get());
    }

    /**
     * Whatever the module returns for the helper is handed back after the non-null check.
     */
    public static OnboardingNotificationScheduler provideOnboardingNotificationScheduler(AppModule appModule, NotificationChannelHelper notificationChannelHelper) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNotificationUseCase(notificationChannelHelper));
    }
}
