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
import inject.DependencyFactory;

/**
 * Seven dependencies, from the presenter factory to the group view factory, are forwarded to
 * provideGuidedTodayUseCase in the order listed here, so keep both lists aligned when one changes.
 * A null loader throws NullPointerException instead of entering the graph.
 */
public final class TodayStateLoaderFactory implements DependencyFactory {
    public static TodayStateLoader provideTodayStateLoader(TodayModule todayModule, TodayTilesPresenterFactory todayTilesPresenterFactory, TodayTilesViewFactory todayTilesViewFactory, TodayTilesBinder todayTilesBinder, TodayRepository todayRepository, GetLottieFilesUseCase getLottieFilesUseCase, CardOfferPersister cardOfferPersister, TodayGroupViewFactory todayGroupViewFactory) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideGuidedTodayUseCase(todayTilesPresenterFactory, todayTilesViewFactory, todayTilesBinder, todayRepository, getLottieFilesUseCase, cardOfferPersister, todayGroupViewFactory));
    }
}
