/*
 * Supplies CardOfferScorer to the injector. get resolves the A/B testing use case from its
 * provider and passes it to UseCaseModule's provideGdprRoundsUseCase, whose result is returned.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.CardOfferScorer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import gdpr.GdprAbTestingUseCase;
import javax.inject.Provider;

/**
 * Uses the UseCaseModule singleton, so no module instance is passed in; a null result throws.
 */
public final class CardOfferScorerFactory implements Factory<CardOfferScorer> {
    /**
     * This is the only dependency. It is read on each get, not when the factory is built.
     */
    private final Provider<GdprAbTestingUseCase> gdprAbTestingUseCaseProvider;

    public CardOfferScorerFactory(Provider<GdprAbTestingUseCase> gdprAbTestingUseCaseProvider) {
        this.gdprAbTestingUseCaseProvider = gdprAbTestingUseCaseProvider;
    }

    @Override
    public CardOfferScorer get() {
        return provideCardOfferScorer(gdprAbTestingUseCaseProvider.get());
    }

    /**
     * Static, so it can be called with the use case already in hand.
     */
    public static CardOfferScorer provideCardOfferScorer(GdprAbTestingUseCase gdprAbTestingUseCase) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGdprRoundsUseCase(gdprAbTestingUseCase));
    }
}
