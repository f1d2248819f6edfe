/*
 * Yields the CardOfferPersister from AppModule, passing it the education-dialogs repository taken
 * from a provider at each get(). This persister type is one of the inputs TodayStateLoaderFactory
 * asks for.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.EducationDialogsRepository;
import com.dorbeno.app.usecase.CardOfferPersister;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardOfferPersisterFactory implements Factory<CardOfferPersister> {
    /**
     * Set once in the constructor; a null module would only fail when get() first runs.
     */
    private final AppModule appModule;

    private final Provider<EducationDialogsRepository> educationDialogsRepositoryProvider;

    public CardOfferPersisterFactory(AppModule appModule, Provider<EducationDialogsRepository> educationDialogsRepositoryProvider) {
        this.appModule = appModule;
        this.educationDialogsRepositoryProvider = educationDialogsRepositoryProvider;
    }

    @Override
    public CardOfferPersister get() {
        return provideCardOfferPersister(appModule, educationDialogsRepositoryProvider.get());
    }

    public static CardOfferPersister provideCardOfferPersister(AppModule appModule, EducationDialogsRepository educationDialogsRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSaveEduCardOffersUseCase(educationDialogsRepository));
    }
}
