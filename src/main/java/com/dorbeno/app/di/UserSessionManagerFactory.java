/*
 * Assembles UserSessionManager through AppModule from five collaborators: the message sender,
 * content repository, user manager, enable-tracking use case and tracking repository. Four of
 * these are types built by other factories in this package: MessageSenderFactory,
 * ContentRepositoryFactory, EnableTrackingUseCaseFactory and TrackingRepositoryFactory. The
 * finished manager is an input of StepGoalSetterFactory. Nothing is built at construction; each
 * get() resolves all five providers and calls the module once.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.manager.ContentRepository;
import com.dorbeno.app.manager.UserManager;
import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.usecase.MessageSender;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.tracking5.EnableTrackingUseCase;

public final class UserSessionManagerFactory implements Factory<UserSessionManager> {
    private final AppModule appModule;

    private final Provider<MessageSender> messageSenderProvider;

    private final Provider<ContentRepository> contentRepositoryProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<EnableTrackingUseCase> enableTrackingUseCaseProvider;

    private final Provider<TrackingRepository> trackingRepositoryProvider;

    public UserSessionManagerFactory(AppModule appModule, Provider<MessageSender> messageSenderProvider, Provider<ContentRepository> contentRepositoryProvider, Provider<UserManager> userManagerProvider, Provider<EnableTrackingUseCase> enableTrackingUseCaseProvider, Provider<TrackingRepository> trackingRepositoryProvider) {
        this.appModule = appModule;
        this.messageSenderProvider = messageSenderProvider;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.userManagerProvider = userManagerProvider;
        this.enableTrackingUseCaseProvider = enableTrackingUseCaseProvider;
        this.trackingRepositoryProvider = trackingRepositoryProvider;
    }

    @Override
    public UserSessionManager get() {
        // Providers run left to right: message sender, content repository, user manager,
        // enable-tracking use case, tracking repository. An exception in one skips the rest.
        return provideUserSessionManager(appModule, messageSenderProvider.get(), contentRepositoryProvider.get(), userManagerProvider.get(), enableTrackingUseCaseProvider.get(), trackingRepositoryProvider.get());
    }

    /**
     * The five values reach the module in that order, and a null result raises
     * NullPointerException.
     */
    public static UserSessionManager provideUserSessionManager(AppModule appModule, MessageSender messageSender, ContentRepository contentRepository, UserManager userManager, EnableTrackingUseCase enableTrackingUseCase, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUserUpdateUseCase(messageSender, contentRepository, userManager, enableTrackingUseCase, trackingRepository));
    }
}
