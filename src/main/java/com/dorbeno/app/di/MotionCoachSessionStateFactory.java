/*
 * Provides MotionCoachSessionState from AppModule, not from MotionCoachModule as the other motion
 * coach factories here do.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.motioncoach.MotionCoachSessionState;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MotionCoachSessionStateFactory implements Factory<MotionCoachSessionState> {
    private final AppModule appModule;

    public MotionCoachSessionStateFactory(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public MotionCoachSessionState get() {
        return provideMotionCoachSessionState(appModule);
    }

    /**
     * The module call takes no arguments; a null return throws NullPointerException.
     */
    public static MotionCoachSessionState provideMotionCoachSessionState(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideMotionCoachUseCase());
    }
}
