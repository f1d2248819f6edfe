package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.TrackingRepository;
import com.dorbeno.app.manager.ContentRepository;
import com.dorbeno.app.manager.UserManager;
import com.dorbeno.app.manager.UserSessionManager;
import com.dorbeno.app.usecase.MessageSender;

import dagger.internal.Preconditions;
import inject.DependencyFactory;
import app.tracking5.EnableTrackingUseCase;

/**
 * Message sender, content repository, user manager, tracking use case and tracking repository go
 * to provideUserUpdateUseCase in that order; a null manager throws NullPointerException.
 */
public final class UserSessionManagerFactory implements DependencyFactory {
    public static UserSessionManager provideUserSessionManager(AppModule appModule, MessageSender messageSender, ContentRepository contentRepository, UserManager userManager, EnableTrackingUseCase enableTrackingUseCase, TrackingRepository trackingRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideUserUpdateUseCase(messageSender, contentRepository, userManager, enableTrackingUseCase, trackingRepository));
    }
}
