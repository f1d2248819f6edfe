package com.dorbeno.app.di;

import com.dorbeno.app.usecase.motioncoach.MotionCoachScorer;

import dagger.internal.Preconditions;
import inject.DependencyFactory;

/**
 * Needs no input besides the module; a null scorer throws NullPointerException.
 */
public final class MotionCoachScorerFactory implements DependencyFactory {
    public static MotionCoachScorer provideMotionCoachScorer(MotionCoachModule motionCoachModule) {
        return Preconditions.checkNotNullFromProvides(motionCoachModule.provideMotionCoachStateUseCase());
    }
}
