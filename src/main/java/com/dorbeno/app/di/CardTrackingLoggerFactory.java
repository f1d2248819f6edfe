/*
 * Supplies CardTrackingLogger to the injector. get resolves the A/B testing use case from its
 * provider and passes it to AppModule's provideEventsRepository, whose result is returned.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.utils.CardTrackingLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gdpr.GdprAbTestingUseCase;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class CardTrackingLoggerFactory implements Factory<CardTrackingLogger> {
    private final AppModule appModule;

    private final Provider<GdprAbTestingUseCase> gdprAbTestingUseCaseProvider;

    public CardTrackingLoggerFactory(AppModule appModule, Provider<GdprAbTestingUseCase> gdprAbTestingUseCaseProvider) {
        this.appModule = appModule;
        this.gdprAbTestingUseCaseProvider = gdprAbTestingUseCaseProvider;
    }

    @Override
    public CardTrackingLogger get() {
        // Each get resolves the use case and calls the module anew; no logger is kept here.
        return provideCardTrackingLogger(appModule, gdprAbTestingUseCaseProvider.get());
    }

    /**
     * Static, so it works with a module and a use case already in hand.
     */
    public static CardTrackingLogger provideCardTrackingLogger(AppModule appModule, GdprAbTestingUseCase gdprAbTestingUseCase) {
        return Preconditions.checkNotNullFromProvides(appModule.provideEventsRepository(gdprAbTestingUseCase));
    }
}
