package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.usecase.MessageSender;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The message sender is built on the given API service; a null result throws NullPointerException.
 */
public final class MessageSenderFactory implements DependencyFactory {
    public static MessageSender provideMessageSender(AppModule appModule, KaiaApiService kaiaApiService) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTimeZoneUseCase(kaiaApiService));
    }
}
