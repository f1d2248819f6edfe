/*
 * Assembles TodayStateLoader through TodayModule from seven collaborators, passed in the order of
 * the module method's parameters. Three of them are types other factories here build:
 * TodayTilesPresenterFactoryFactory, TodayRepositoryFactory and CardOfferPersisterFactory. The
 * class holds the module and seven providers, and resolves them only when get() runs.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.usecase.CardOfferPersister;
import com.dorbeno.app.usecase.GetLottieFilesUseCase;
import com.dorbeno.app.usecase.today.TodayGroupViewFactory;
import com.dorbeno.app.usecase.today.TodayStateLoader;
import com.dorbeno.app.usecase.today.TodayTilesBinder;
import com.dorbeno.app.usecase.today.TodayTilesPresenterFactory;
import com.dorbeno.app.usecase.today.TodayTilesViewFactory;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TodayStateLoaderFactory implements Factory<TodayStateLoader> {
    private final TodayModule todayModule;

    private final Provider<TodayTilesPresenterFactory> todayTilesPresenterFactoryProvider;

    private final Provider<TodayTilesViewFactory> todayTilesViewFactoryProvider;

    private final Provider<TodayTilesBinder> todayTilesBinderProvider;

    private final Provider<TodayRepository> todayRepositoryProvider;

    private final Provider<GetLottieFilesUseCase> getLottieFilesUseCaseProvider;

    private final Provider<CardOfferPersister> cardOfferPersisterProvider;

    private final Provider<TodayGroupViewFactory> todayGroupViewFactoryProvider;

    /**
     * The constructor only stores its arguments; none of the providers is called yet.
     */
    public TodayStateLoaderFactory(TodayModule todayModule, Provider<TodayTilesPresenterFactory> todayTilesPresenterFactoryProvider, Provider<TodayTilesViewFactory> todayTilesViewFactoryProvider, Provider<TodayTilesBinder> todayTilesBinderProvider, Provider<TodayRepository> todayRepositoryProvider, Provider<GetLottieFilesUseCase> getLottieFilesUseCaseProvider, Provider<CardOfferPersister> cardOfferPersisterProvider, Provider<TodayGroupViewFactory> todayGroupViewFactoryProvider) {
        this.todayModule = todayModule;
        this.todayTilesPresenterFactoryProvider = todayTilesPresenterFactoryProvider;
        this.todayTilesViewFactoryProvider = todayTilesViewFactoryProvider;
        this.todayTilesBinderProvider = todayTilesBinderProvider;
        this.todayRepositoryProvider = todayRepositoryProvider;
        this.getLottieFilesUseCaseProvider = getLottieFilesUseCaseProvider;
        this.cardOfferPersisterProvider = cardOfferPersisterProvider;
        this.todayGroupViewFactoryProvider = todayGroupViewFactoryProvider;
    }

    @Override
    public TodayStateLoader get() {
        // Providers are evaluated left to right in parameter order, the presenter factory first
        // and the group view factory last. An exception from one skips the rest and the module
        // call.
        return provideTodayStateLoader(todayModule, todayTilesPresenterFactoryProvider.get(), todayTilesViewFactoryProvider.get(), todayTilesBinderProvider.get(), todayRepositoryProvider.get(), getLottieFilesUseCaseProvider.get(), cardOfferPersisterProvider.get(), todayGroupViewFactoryProvider.get());
    }

    /**
     * The seven values go to the module in the same order; a null result raises
     * NullPointerException.
     */
    public static TodayStateLoader provideTodayStateLoader(TodayModule todayModule, TodayTilesPresenterFactory todayTilesPresenterFactory, TodayTilesViewFactory todayTilesViewFactory, TodayTilesBinder todayTilesBinder, TodayRepository todayRepository, GetLottieFilesUseCase getLottieFilesUseCase, CardOfferPersister cardOfferPersister, TodayGroupViewFactory todayGroupViewFactory) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideGuidedTodayUseCase(todayTilesPresenterFactory, todayTilesViewFactory, todayTilesBinder, todayRepository, getLottieFilesUseCase, cardOfferPersister, todayGroupViewFactory));
    }
}
