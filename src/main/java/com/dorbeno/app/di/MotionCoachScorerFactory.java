/*
 * Obtains MotionCoachScorer from a no-argument method of the MotionCoachModule held since
 * construction.
 */
package com.dorbeno.app.di;

import com.dorbeno.app.usecase.motioncoach.MotionCoachScorer;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MotionCoachScorerFactory implements Factory<MotionCoachScorer> {
    private final MotionCoachModule motionCoachModule;

    public MotionCoachScorerFactory(MotionCoachModule motionCoachModule) {
        this.motionCoachModule = motionCoachModule;
    }

    @Override
    public MotionCoachScorer get() {
        return provideMotionCoachScorer(motionCoachModule);
    }

    /**
     * The module's state use case method supplies the scorer, which is returned only after a
     * non-null check.
     */
    public static MotionCoachScorer provideMotionCoachScorer(MotionCoachModule motionCoachModule) {
        return Preconditions.checkNotNullFromProvides(motionCoachModule.provideMotionCoachStateUseCase());
    }
}
