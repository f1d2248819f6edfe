package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.NotificationChannelHelper;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import app.analytics3.OnboardingNotificationScheduler;

/**
 * The scheduler is built on the given notification channel helper; a null result throws
 * NullPointerException instead of entering the graph.
 */
public final class OnboardingNotificationSchedulerFactory implements DependencyFactory {
    public static OnboardingNotificationScheduler provideOnboardingNotificationScheduler(AppModule appModule, NotificationChannelHelper notificationChannelHelper) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNotificationUseCase(notificationChannelHelper));
    }
}
