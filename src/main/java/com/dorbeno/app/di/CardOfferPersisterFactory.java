package com.dorbeno.app.di;

import com.dorbeno.app.data.repository.EducationDialogsRepository;
import com.dorbeno.app.usecase.CardOfferPersister;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * The persister is built on the education dialogs repository; a null result throws
 * NullPointerException.
 */
public final class CardOfferPersisterFactory implements DependencyFactory {
    public static CardOfferPersister provideCardOfferPersister(AppModule appModule, EducationDialogsRepository educationDialogsRepository) {
        return Preconditions.checkNotNullFromProvides(appModule.provideSaveEduCardOffersUseCase(educationDialogsRepository));
    }
}
