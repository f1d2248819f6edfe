/*
 * Builds NotificationChannelHelper through AppModule from a Context;
 * OnboardingNotificationSchedulerFactory depends on this helper type.
 */
package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.data.repository.NotificationChannelHelper;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationChannelHelperFactory implements Factory<NotificationChannelHelper> {
    private final AppModule appModule;

    private final Provider<Context> contextProvider;

    public NotificationChannelHelperFactory(AppModule appModule, Provider<Context> contextProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationChannelHelper get() {
        return provideNotificationChannelHelper(appModule, contextProvider.get());
    }

    /**
     * Takes an already resolved context. The module's result goes through Dagger's non-null check,
     * so a null return fails here with NullPointerException.
     */
    public static NotificationChannelHelper provideNotificationChannelHelper(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNotificationRepository(context));
    }
}
