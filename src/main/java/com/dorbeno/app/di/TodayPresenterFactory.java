package com.dorbeno.app.di;

import com.dorbeno.app.manager.repository.TodayRepository;
import com.dorbeno.app.view.main.today.TodayFeatureFlag;

import dagger.internal.Preconditions;

public final class TodayPresenterFactory implements ff.a_2 {
    public static TodayFeatureFlag provideTodayPresenter(TodayModule todayModule, TodayRepository todayRepository) {
        // The value comes from the module's tile-view binding. A null result throws instead of
        // being injected.
        return Preconditions.checkNotNullFromProvides(todayModule.provideTodayTileView(todayRepository));
    }
}
