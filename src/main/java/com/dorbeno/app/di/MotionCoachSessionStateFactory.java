package com.dorbeno.app.di;

import com.dorbeno.app.usecase.motioncoach.MotionCoachSessionState;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Built by AppModule with no inputs; a null state throws NullPointerException.
 */
public final class MotionCoachSessionStateFactory implements DependencyFactory {
    public static MotionCoachSessionState provideMotionCoachSessionState(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideMotionCoachUseCase());
    }
}
