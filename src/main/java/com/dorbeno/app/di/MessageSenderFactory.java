/*
 * Supplies MessageSender through AppModule from the API service; UserSessionManagerFactory takes
 * the result as its first dependency.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.api.KaiaApiService;
import com.dorbeno.app.usecase.MessageSender;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageSenderFactory implements Factory<MessageSender> {
    private final AppModule appModule;

    private final Provider<KaiaApiService> kaiaApiServiceProvider;

    public MessageSenderFactory(AppModule appModule, Provider<KaiaApiService> kaiaApiServiceProvider) {
        this.appModule = appModule;
        this.kaiaApiServiceProvider = kaiaApiServiceProvider;
    }

    @Override
    public MessageSender get() {
        return provideMessageSender(appModule, kaiaApiServiceProvider.get());
    }

    /**
     * The AppModule method called here is its time zone one. Whatever it returns becomes the
     * MessageSender, after a null check.
     */
    public static MessageSender provideMessageSender(AppModule appModule, KaiaApiService kaiaApiService) {
        return Preconditions.checkNotNullFromProvides(appModule.provideTimeZoneUseCase(kaiaApiService));
    }
}
