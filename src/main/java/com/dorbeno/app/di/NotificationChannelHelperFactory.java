package com.dorbeno.app.di;

import android.content.Context;

import com.dorbeno.app.data.repository.NotificationChannelHelper;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The channel helper is built from the given Context; a null result throws NullPointerException.
 */
public final class NotificationChannelHelperFactory implements DependencyFactory {
    public static NotificationChannelHelper provideNotificationChannelHelper(AppModule appModule, Context context) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNotificationRepository(context));
    }
}
