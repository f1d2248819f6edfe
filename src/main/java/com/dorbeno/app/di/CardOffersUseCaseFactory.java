/*
 * Supplies CardOffersUseCase to the injector. get resolves GetCardOffersUseCaseImpl from its
 * provider and hands it to AppModule's provideGetCardOffersUseCase. The module's result is
 * returned as CardOffersUseCase.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.CardOffersUseCase;
import com.dorbeno.app.usecase.GetCardOffersUseCaseImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A null result from the module throws NullPointerException instead of entering the graph.
 */
public final class CardOffersUseCaseFactory implements Factory<CardOffersUseCase> {
    /**
     * AppModule is kept as an instance because its provide method is an instance method, unlike
     * the UseCaseModule calls in the other factories.
     */
    private final AppModule appModule;

    private final Provider<GetCardOffersUseCaseImpl> getCardOffersUseCaseImplProvider;

    public CardOffersUseCaseFactory(AppModule appModule, Provider<GetCardOffersUseCaseImpl> getCardOffersUseCaseImplProvider) {
        this.appModule = appModule;
        this.getCardOffersUseCaseImplProvider = getCardOffersUseCaseImplProvider;
    }

    @Override
    public CardOffersUseCase get() {
        // The implementation is resolved on every get; this factory keeps no instance.
        return provideCardOffersUseCase(appModule, getCardOffersUseCaseImplProvider.get());
    }

    public static CardOffersUseCase provideCardOffersUseCase(AppModule appModule, GetCardOffersUseCaseImpl getCardOffersUseCaseImpl) {
        return Preconditions.checkNotNullFromProvides(appModule.provideGetCardOffersUseCase(getCardOffersUseCaseImpl));
    }
}
