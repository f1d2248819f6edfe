/*
 * Supplies a ScoreCalculator by giving a CardOfferScorer to UseCaseModule.provideRoundsUseCase.
 * The module is reached through its INSTANCE field, so only the scorer provider is stored.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.CardOfferScorer;
import com.dorbeno.app.usecase.ScoreCalculator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Uses the UseCaseModule singleton, so no module instance is passed in; a null result throws.
 */
public final class ScoreCalculatorFactory implements Factory<ScoreCalculator> {
    private final Provider<CardOfferScorer> cardOfferScorerProvider;

    public ScoreCalculatorFactory(Provider<CardOfferScorer> cardOfferScorerProvider) {
        this.cardOfferScorerProvider = cardOfferScorerProvider;
    }

    @Override
    public ScoreCalculator get() {
        // The scorer is resolved on each call and then passed to the static method.
        return provideScoreCalculator(cardOfferScorerProvider.get());
    }

    public static ScoreCalculator provideScoreCalculator(CardOfferScorer cardOfferScorer) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRoundsUseCase(cardOfferScorer));
    }
}
