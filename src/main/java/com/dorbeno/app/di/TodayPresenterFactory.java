/*
 * Dagger factory that yields a TodayFeatureFlag: each get call pulls a TodayRepository from its
 * provider and hands it to TodayModule's provideTodayTileView.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.view.main.today.TodayFeatureFlag;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TodayPresenterFactory implements Factory<TodayFeatureFlag> {
    private final TodayModule todayModule;

    private final Provider<TodayRepository> todayRepositoryProvider;

    public TodayPresenterFactory(TodayModule todayModule, Provider<TodayRepository> todayRepositoryProvider) {
        this.todayModule = todayModule;
        this.todayRepositoryProvider = todayRepositoryProvider;
    }

    @Override
    public TodayFeatureFlag get() {
        return provideTodayPresenter(todayModule, todayRepositoryProvider.get());
    }

    /**
     * Both get and code that already holds a repository use this method. A null result from the
     * module fails here, in checkNotNullFromProvides, instead of later at the point of use.
     */
    public static TodayFeatureFlag provideTodayPresenter(TodayModule todayModule, TodayRepository todayRepository) {
        return Preconditions.checkNotNullFromProvides(todayModule.provideTodayTileView(todayRepository));
    }
}
